/*
 * Reads a speaker's id, title and image URL from JSON.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Speaker extends PositionedBase<Speaker> {

    private final String id;
    private final String title;
    private final String imageUrl;

    public Speaker(JSONObject json) {
        super(json.toString());
        id = JsonUtils.getString(json, "id");
        title = JsonUtils.getString(json, "title");
        imageUrl = JsonUtils.getString(json, "image_url");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This returns 0 for every speaker; the position is not read from the JSON.
     */
    @Override
    public int getPosition() {
        return 0;
    }
}
