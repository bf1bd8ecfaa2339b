/*
 * Holds one standing's id, title, color, image URL and position parsed from JSON, and exposes the
 * position through PositionedBase's getPosition.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Standing extends PositionedBase<Standing> {

    private final String id;
    private final String title;
    private final String color;
    private final String imageUrl;
    private final int position;

    public Standing(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        title = JsonUtils.getString(jsonObject, "title");
        color = JsonUtils.getString(jsonObject, "color");
        imageUrl = JsonUtils.getString(jsonObject, "image_url");
        // A missing position becomes 0, so such standings share position 0 with any that set it
        // explicitly.
        position = JsonUtils.get(jsonObject, "position", 0);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
