package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The field another field depends on, and the values of it that make the dependent field apply.
 */
public class FieldDependency extends BaseModel {
    private final String fieldId;
    private final JSONArray values;

    public FieldDependency(JSONObject json) {
        super(json.toString());
        this.fieldId = JsonUtils.getString(json, "field_id", "");
        this.values = JsonUtils.getArray(json, "values");
    }

    public String getFieldId() {
        return fieldId;
    }

    public java.util.List<String> getValues() {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            list.add(JsonUtils.getStringAt(values, i));
        }
        return list;
    }
}
