/*
 * Reads one job category from JSON: an id, a title and a nested user group.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobCategory extends BaseModel {

    private final String id;
    private final String title;
    private final UserGroup group;

    public JobCategory(JSONObject json){
        super(json.toString());
        this.id = JsonUtils.getString(json, "id");
        this.title = JsonUtils.getString(json, "title");
        // When "group" is absent, the UserGroup is built from an empty JSON object, so the field
        // is still set.
        this.group = new UserGroup(JsonUtils.optObject(json, "group", new JSONObject()));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
