/*
 * Builds GalleryItemView records from a JSON array, one per element in array order. The empty
 * constructor starts an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class UserItemList extends ArrayList<GalleryItemView> {

    public UserItemList(JSONArray data) {
        int size = data.length();
        for (int i = 0; i < size; i++) {
            add(new GalleryItemView(JsonUtils.getJSONObject(data, i)));
        }
    }

    public UserItemList() {
        super();
    }
}
