/*
 * Builds a list of Beacon models from a JSON array, one per element in array order; an empty array
 * gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class BeaconList extends ArrayList<Beacon> {
    public BeaconList(JSONArray array) {
        super();
        for (int i = 0, len = array.length(); i < len; i++) {
            add(new Beacon(JsonUtils.getJSONObject(array, i)));
        }
    }
}
