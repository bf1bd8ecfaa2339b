/*
 * A list of places built from a JSON array, one per element in array order, or copied from another
 * collection, with lookup by id.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PlaceList extends ArrayList<Place> {

    public PlaceList() {
    }

    public PlaceList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Place(JsonUtils.getJSONObject(array, i)));
        }
    }

    public PlaceList(java.util.Collection<? extends Place> places) {
        super(places);
    }

    /**
     * Scans in order and returns the first place whose id equals placeId, or null. A null placeId
     * matches nothing.
     */
    public Place findPlaceById(String placeId) {
        for (Place place : this) {
            if (place.getId() != null && place.getId().equals(placeId)) {
                return place;
            }
        }
        return null;
    }
}
