/*
 * Parses a link between a user and an item and keys it by the item id.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class UserItem extends Item {

    private final String itemId;
    private final String userId;

    public UserItem(JSONObject src) {
        super(src.toString());
        userId = JsonUtils.getString(src, "user_id");
        itemId = JsonUtils.getString(src, "item_id");
    }
    @Override
    public String getKey() {
        // The key is the item id alone, so links from different users to the same item share a
        // key.
        return itemId;
    }
}
