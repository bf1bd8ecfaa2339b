/*
 * Maps a user's gallery item views to a table named from "user_gallery_item_views" and turns
 * stored JSON array text into a UserItemList for ItemStore.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.GalleryItemView;
import io.aida.plato.model.UserItemList;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserGalleryItemViewRepository extends ItemStore<GalleryItemView, UserItemList> {
    public UserGalleryItemViewRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId, featureId);
    }

    @Override
    protected String getTableName() {
        return key.getOrganisationKey("user_gallery_item_views");
    }

    @Override
    public UserItemList parse(String value) {
        // An empty UserItemList, not null, is returned for absent text.
        if (value == null) {
            return new UserItemList();
        }
        return new UserItemList(JsonUtils.parseArray(value));
    }
}
