package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * Limits of a job field's value.
 */
public class FieldConfig extends BaseModel {
    private final int min;
    private final int max;

    public FieldConfig(JSONObject json) {
        super(json.toString());
        this.min = JsonUtils.getInt(json, "min", 0);
        this.max = JsonUtils.getInt(json, "max", 0);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
