/*
 * Builds one Badge per element of a JSON array, in array order. The no-argument constructor gives
 * an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class BadgeList extends ArrayList<Badge> {

    public BadgeList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new Badge(JsonUtils.getJSONObject(data, i)));
        }
    }

    public BadgeList() {
        super();
    }
}
