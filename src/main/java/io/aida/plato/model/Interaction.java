/*
 * Reads the user id and item id of an interaction from JSON and uses the item id as its key.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Interaction extends Item {


    private final String userId;
    private final String itemId;

    public Interaction(JSONObject data) {
        super(data.toString());
        userId = JsonUtils.getString(data, "user_id");
        itemId = JsonUtils.getString(data, "item_id");
    }

    @Override
    public String getKey() {
        return itemId;
    }
}
