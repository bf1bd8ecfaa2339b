/*
 * Links a user id to an item id. The key is the item id, so refs from different users to one item
 * share a key.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class UserItemRef extends Item {

    private final String userId;
    private final String itemId;

    public UserItemRef(JSONObject jsonObject) {
        super(jsonObject.toString());
        userId = JsonUtils.getString(jsonObject, "user_id");
        itemId = JsonUtils.getString(jsonObject, "item_id");
    }

    @Override
    public String getKey() {
        return itemId;
    }
}
