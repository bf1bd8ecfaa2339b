/*
 * Builds a list of AccessCode models from a JSON array, converting each element in array order; an
 * empty array gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class AccessCodeList extends ArrayList<AccessCode> {
    public AccessCodeList(JSONArray array) {
        super();
        for (int i = 0, len = array.length(); i < len; i++) {
            add(new AccessCode(JsonUtils.getJSONObject(array, i)));
        }
    }
}
