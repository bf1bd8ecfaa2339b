/*
 * A user's id, name, image URL and points, parsed from JSON.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class UserSummary extends BaseModel {

    private final String id;
    private final String name;
    private final String imageUrl;
    private final Integer points;

    public UserSummary(JSONObject jsonObject) {
        super(jsonObject.toString());
        // A missing id reads as an empty string, a missing name as "users", and missing points as
        // 0. The image URL has no explicit default.
        id = JsonUtils.getString(jsonObject, "id", "");
        name = JsonUtils.getString(jsonObject, "name", "users");
        imageUrl = JsonUtils.getString(jsonObject, "image_url");
        points = JsonUtils.getInt(jsonObject, "points", Integer.valueOf(0));
    }

    public Integer getPoints() {
        return points;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
