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
        // AdditionalJobField hands getMax on as getConfigMax, which its callers take as the lower bound
        // (FormItem's min, the slider's first value), and getMin as the upper one. A bound that is
        // not configured is Integer's, which FieldList reads as no range.
        this.min = JsonUtils.getInt(json, "max", Integer.MAX_VALUE);
        this.max = JsonUtils.getInt(json, "min", Integer.MIN_VALUE);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
