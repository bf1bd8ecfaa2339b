/*
 * Builds a list of ContentSection models from a JSON array and then sorts it by the sections'
 * natural ordering. Callers therefore see sections in that order, not in array order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ContentSectionList extends ArrayList<ContentSection> {
    public ContentSectionList(JSONArray array) {
        super();
        for (int i = 0, len = array.length(); i < len; i++) {
            add(new ContentSection(JsonUtils.getJSONObject(array, i)));
        }

        // sort sections
        Collections.sort(this);
    }
}
