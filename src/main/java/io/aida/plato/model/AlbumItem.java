/*
 * Parses an album entry, keeping the user, item, album and feature-selection ids. The key reported
 * through getKey is the item id, so two album entries for the same item share a key.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class AlbumItem extends Item {
    private final String userId;
    private final String itemId;
    private final String albumId;
    private final String featureSelectionId;

    public AlbumItem(JSONObject jsonObject) {
        super(jsonObject.toString());
        userId = JsonUtils.getString(jsonObject, "user_id");
        itemId = JsonUtils.getString(jsonObject, "item_id");
        albumId = JsonUtils.getString(jsonObject, "album_id");
        featureSelectionId = JsonUtils.getString(jsonObject, "feature_selection_id");
    }

    public String getAlbumId() {
        return albumId;
    }

    @Override
    public String getKey() {
        return itemId;
    }
}
