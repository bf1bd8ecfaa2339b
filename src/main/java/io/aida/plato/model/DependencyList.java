/*
 * Parses a JSON array into Dependency objects, one per element, in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class DependencyList extends ArrayList<Dependency> {
    public DependencyList(JSONArray jsonArray) {
        for (int j = 0; j < jsonArray.length(); ++j) {
            add(new Dependency(JsonUtils.getJSONObject(jsonArray, j)));
        }
    }
}
