package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * A list of ids kept as a JSON array of strings.
 */
public class IdList extends ArrayList<String> {

    public IdList() {
    }

    public IdList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(JsonUtils.getStringAt(array, i));
        }
    }

    public JSONArray toJson() {
        return new JSONArray(this);
    }
}
