/*
 * A list of strings read from a JSON array one element at a time; toJson writes the strings back
 * out as a new JSONArray.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class StringArrayList extends ArrayList<String> {

    public StringArrayList() {

    }

    public JSONArray toJson() {
        return new JSONArray(this);
    }

    public StringArrayList(JSONArray array) {
        int len = array.length();
        for (int i=0;i<len;i++) {
            add(JsonUtils.getStringAt(array, i));
        }
    }
}
