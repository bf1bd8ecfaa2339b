/*
 * Reads a post's text, time, photo, audio and item id from JSON; the item id serves as its key.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Post extends Item {

    private final String text;
    private final Date time;
    private final String photo;
    private final String audio;
    private final String itemId;

    public Post(JSONObject json) {
        super(json.toString());

        text = JsonUtils.getString(json, "text");

        // The time is parsed and stored, but no getter exposes it.
        time = JsonUtils.getDate(json, "time");

        photo = JsonUtils.getString(json, "photo");

        audio = JsonUtils.getString(json, "audio");

        itemId = JsonUtils.getString(json, "item_id");
    }

    public String getAudio() {
        return audio;
    }

    public String getPhoto() {
        return photo;
    }

    public String getText() {
        return text;
    }

    /**
     * The key comes from item_id.
     */
    @Override
    public String getKey() {
        return itemId;
    }
}
