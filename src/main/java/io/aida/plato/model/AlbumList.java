/*
 * Builds an Album from each object of a JSON array in array order. The no-argument constructor
 * gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class AlbumList extends ArrayList<Album> {

    public AlbumList() {
    }

    public AlbumList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Album(JsonUtils.getJSONObject(array, i)));
        }
    }
}
