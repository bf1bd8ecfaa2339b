/*
 * A list of reviews built with one Review per JSON array element, kept in array order. The default
 * constructor starts empty.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ReviewList extends ArrayList<Review> {

    public ReviewList() {
    }

    public ReviewList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Review(JsonUtils.getJSONObject(array, i)));
        }
    }
}
