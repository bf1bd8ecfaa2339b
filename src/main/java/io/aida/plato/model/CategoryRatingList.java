/*
 * Turns a JSON array into one CategoryRating per element, in array order. The no-argument
 * constructor gives an empty list to fill later.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class CategoryRatingList extends ArrayList<CategoryRating> {

    public CategoryRatingList() {
    }

    public CategoryRatingList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new CategoryRating(JsonUtils.getJSONObject(array, i)));
        }
    }
}
