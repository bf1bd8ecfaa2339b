/*
 * Reads one badge's id, image URL, title and points from JSON, keeping the raw JSON through
 * BaseModel. This class has getters only for the image URL and the title.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Badge extends BaseModel {

    private final String id;
    private final String imageUrl;
    private final String title;
    private final int points;

    public Badge(JSONObject data) {
        super(data.toString());
        id = JsonUtils.getString(data, "id");
        imageUrl = JsonUtils.getString(data, "image_url");
        title = JsonUtils.getString(data, "title");
        points = JsonUtils.getInt(data, "points", 0);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
