/*
 * Per-user, per-feature store of document views in an organisation-specific "user_document_views"
 * table, each stored JSON object read as an ItemFavorite.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemFavorite;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserDocumentViewRepository extends UserFeatureItemRepository<ItemFavorite> {

    public UserDocumentViewRepository(Context context,OrganisationKey user, String userId,String featureId) {
        super(context,user,userId, featureId);
    }


    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_document_views");
    }

    @Override
    public ItemFavorite parse(String value) {
        // Returns null, not an empty ItemFavorite, when nothing is stored.
        if (value == null) {
            return null;
        }
        return new ItemFavorite(JsonUtils.parseObject(value));
    }
}
