/*
 * Turns a JSON array into category ratings, one per element, keeping the array's order since no
 * sort is applied.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class RatingList extends ArrayList<CategoryRating> {

    public RatingList(JSONArray jsonArray) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            CategoryRating rating = new CategoryRating(JsonUtils.getJSONObject(jsonArray, i));
            add(rating);
        }

    }
}
