/*
 * An Item built from a JSON record whose key is its "item_id" value, or an empty string when
 * absent.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * Marks a presentation as viewed by the user.
 */
public class ViewedRecord extends Item {
    private final String key;

    public ViewedRecord(JSONObject json) {
        super(json.toString());
        this.key = JsonUtils.getString(json, "item_id", "");
    }

    @Override
    public String getKey() {
        return key;
    }
}
