/*
 * Builds an AlbumItem from each object of a JSON array, keeping array order. The no-argument
 * constructor gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AlbumItemList extends ArrayList<AlbumItem> {

    public AlbumItemList() {
    }

    public AlbumItemList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new AlbumItem(JsonUtils.getJSONObject(array, i)));
        }
    }
}
