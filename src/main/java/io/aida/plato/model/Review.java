/*
 * Parses a review from JSON into final fields, and wraps the rated company and the per-category
 * ratings in their own models.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A user's rating of a company, with the rating per category.
 */
public class Review extends BaseModel {
    private final String id;
    private final Company company;
    private final String feedback;
    private final int rating;
    private final CategoryRatingList categoryRatings;

    public Review(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        // A missing "company" gives a Company built from an empty object, so getCompany is not
        // null for a parsed review.
        this.company = new Company(JsonUtils.optObject(json, "company", new JSONObject()));
        this.feedback = JsonUtils.getString(json, "feedback", "");
        this.rating = JsonUtils.getInt(json, "rating", 0);
        this.categoryRatings = new CategoryRatingList(JsonUtils.getArray(json, "category_ratings"));
    }

    public String getId() {
        return id;
    }

    public Company getCompany() {
        return company;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getRating() {
        return rating;
    }

    public CategoryRatingList getCategoryRatings() {
        return categoryRatings;
    }

    /**
     * The overall rating as "n/5".
     */
    public String getRatingText() {
        // Plain concatenation with no range check. For example, rating 4 gives "4/5", and a
        // missing rating gives "0/5".
        return rating + "/5";
    }
}
