/*
 * Per-user, per-feature-item repository whose table, user_post_upvotes, is scoped to the
 * organisation through keys; each row is read as an ItemLike.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemLike;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPostUpvotesStore extends UserFeatureItemRepository<ItemLike> {

    public UserPostUpvotesStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return  keys.getOrganisationKey("user_post_upvotes");
    }

    @Override
    public ItemLike parse(String str) {
        // Null text gives null, not an empty ItemLike, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new ItemLike(JsonUtils.parseObject(str));
    }
}
