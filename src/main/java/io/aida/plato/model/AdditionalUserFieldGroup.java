/*
 * Reads a group's id and name, each defaulting to an empty string, and builds a FieldList from its
 * "fields" array; all three are fixed once constructed.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A named group of additional user fields.
 */
public class AdditionalUserFieldGroup extends BaseModel {
    private final String id;
    private final String name;
    private final FieldList fields;

    public AdditionalUserFieldGroup(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.name = JsonUtils.getString(json, "name", "");
        this.fields = new FieldList(JsonUtils.getArray(json, "fields"));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public FieldList getFields() {
        return fields;
    }
}
