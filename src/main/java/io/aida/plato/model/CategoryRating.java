/*
 * Holds one category's name and its numeric rating parsed from JSON, with the rating defaulting to
 * 0 when absent.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class CategoryRating extends BaseModel {

    private final Double rating;
    private final String categoryName;


    public CategoryRating(JSONObject jsonObject) {
        super(jsonObject.toString());
        rating = JsonUtils.get(jsonObject, "rating", 0d);
        categoryName = JsonUtils.getString(jsonObject, "category_name");
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * A rating of exactly 0, which includes a missing one, shows as " -- ", while 4.5 shows as
     * "4.5".
     */
    public String getRatingText() {
        return rating == 0d? " -- ":String.valueOf(rating);
    }
}
