package io.aida.plato.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSONObject key by key. A null value is stored as JSON null.
 */
public class JsonBuilder {

    private final JSONObject json;

    public JsonBuilder() {
        this(new JSONObject());
    }

    /** Continues building on the given object (its keys are kept; put overwrites them). */
    public JsonBuilder(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
