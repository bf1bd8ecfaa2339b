/*
 * Model of a category parsed from JSON, exposing its "title" and "image_url" values; the full JSON
 * text is also handed to the base model.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Category extends BaseModel implements Titled {
    private final String title;
    private final String imageUrl;

    public Category(JSONObject json) {
        super(json.toString());

        title = JsonUtils.getString(json, "title");
        imageUrl = JsonUtils.getString(json, "image_url");
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
