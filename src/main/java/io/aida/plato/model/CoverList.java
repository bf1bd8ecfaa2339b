/*
 * Holds Cover objects parsed in order from a JSON array, and can return a lone element.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class CoverList extends ArrayList<Cover> {

    public CoverList() {}

    /**
     * Returns the cover only when the list holds exactly one; otherwise, whether empty or larger,
     * it returns null.
     */
    public Cover single() {
        if (this.size() == 1) {
            return this.get(0);
        } else {
            return null;
        }
    }

    public CoverList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new Cover(JsonUtils.getJSONObject(json, i)));
        }
    }
}
