/*
 * A list of VenueDetails, either empty or parsed from a JSON array with one entry per element.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class VenueDetailsList extends ArrayList<VenueDetails> {

    public VenueDetailsList() {
        super();
    }

    /**
     * Returns the entry only when the list has exactly one. Zero entries, or two and more, give
     * null.
     */
    public VenueDetails getSingle() {
        if (size() == 1) {
            return get(0);
        }
        return null;
    }

    public VenueDetailsList(JSONArray jsonArray) {
        super();
        int len = jsonArray.length();
        for (int i=0; i<len; i++) {
            JSONObject json = JsonUtils.getJSONObject(jsonArray, i);
            add(new VenueDetails(json));
        }
    }
}
