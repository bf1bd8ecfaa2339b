/*
 * Reads a store's id and name from JSON, falling back to empty strings for missing keys, and
 * passes the full JSON text on to BaseModel.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A store (branch) that jobs of the workforce module belong to.
 */
public class WorkforceStore extends BaseModel {
    private final String id;
    private final String name;

    public WorkforceStore(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.name = JsonUtils.getString(json, "name", "");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
