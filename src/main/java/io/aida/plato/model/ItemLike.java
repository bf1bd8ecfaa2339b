/*
 * An Item recording a user's like. It is keyed by the item id, not the user id, so the key names
 * the liked item.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class ItemLike extends Item {

    private final String userId;
    private final String itemId;

    public ItemLike(JSONObject object) {
        super(object.toString());
        userId = JsonUtils.getString(object, "user_id");
        itemId = JsonUtils.getString(object, "item_id");
    }

    @Override
    public String getKey() {
        return itemId;
    }
}
