/*
 * Reads the like total once from JSON. A missing "count" gives 0, so a post without like data
 * shows zero.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * Like totals of a post or message.
 */
public class LikeCounts extends BaseModel {
    private final int count;

    public LikeCounts(JSONObject json) {
        super(json.toString());
        this.count = JsonUtils.getInt(json, "count", 0);
    }

    public int getCount() {
        return count;
    }
}
