/*
 * Builds ConnectGroup entries from a JSON array in array order. Unlike ContentItemList, this list
 * does not sort them by position.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ConnectGroupList extends ArrayList<ConnectGroup> {

    public ConnectGroupList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new ConnectGroup(JsonUtils.getJSONObject(data, i)));
        }
    }
}
