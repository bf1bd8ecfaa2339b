package io.aida.plato.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a JSONArray value by value. A null value is stored as JSON null.
 */
public class JsonArrayBuilder {

    private final JSONArray array = new JSONArray();

    public JsonArrayBuilder add(Object value) {
        array.put(value == null ? JSONObject.NULL : value);
        return this;
    }

    public JSONArray build() {
        return array;
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
