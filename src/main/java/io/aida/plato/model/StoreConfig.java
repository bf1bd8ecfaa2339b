/*
 * Holds a store front's icon URL, read once from its settings object.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * Settings of an organisation's store front.
 */
public class StoreConfig extends BaseModel {
    private final String iconUrl;

    public StoreConfig(JSONObject json) {
        super(json.toString());
        // A missing "icon_url" gives an empty string.
        this.iconUrl = JsonUtils.getString(json, "icon_url", "");
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
