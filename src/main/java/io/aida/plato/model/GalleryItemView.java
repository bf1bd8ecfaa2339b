/*
 * Records that a user viewed a gallery item, parsed from JSON. Its Item key is the viewed item's
 * id, not the user's id.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class GalleryItemView  extends Item {

    private final String userId;
    private final String itemId;

    public GalleryItemView(JSONObject data) {
        super(data.toString());
        userId = JsonUtils.getString(data, "user_id");
        itemId = JsonUtils.getString(data, "item_id");
    }

    @Override
    public String getKey() {
        return itemId;
    }
}
