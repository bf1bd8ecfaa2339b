/*
 * Reads a tag's id and name from JSON.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Tag extends BaseModel {

    private final String name;
    private final String id;

    public Tag(JSONObject json) {
        super(json.toString());
        name = JsonUtils.getString(json, "name");
        id = JsonUtils.getString(json, "id");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
