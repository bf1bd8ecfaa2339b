/*
 * Links a user id to an item id, both read from JSON. The item id is used as the key.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ItemUser extends Item{
    private final String userId;
    private final String itemId;

    public ItemUser(JSONObject json){
        super(json.toString());
        this.userId = JsonUtils.getString(json, "user_id");
        this.itemId = JsonUtils.getString(json, "item_id");
    }

    @Override
    public String getKey() {
        // Only the item id forms the key, so entries for the same item from different users share
        // a key.
        return this.itemId;
    }
}
