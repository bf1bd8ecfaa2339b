package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A forum feature's data: its categories page.
 */
public class Forum extends BaseModel {
    private final CategoriesData categories;

    public Forum(JSONObject json) {
        super(json.toString());
        this.categories = new CategoriesData(JsonUtils.optObject(json, "categories", new JSONObject()));
    }

    public CategoriesData getCategories() {
        return categories;
    }

    public Forum() {
        this(new JSONObject());
    }

    /** The cached list form: the feature's forum record is the list's first item (empty when none). */
    public Forum(JSONArray forums) {
        this(forums.length() > 0 ? JsonUtils.getJSONObject(forums, 0) : new JSONObject());
    }
}
