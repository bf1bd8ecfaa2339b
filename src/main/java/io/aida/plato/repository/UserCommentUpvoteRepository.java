/*
 * Per-user, per-feature store of comment upvotes in an organisation-specific
 * "user_comment_upvotes" table, each stored JSON object read as an ItemLike.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemLike;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserCommentUpvoteRepository extends UserFeatureItemRepository<ItemLike> {

    public UserCommentUpvoteRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }


    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_comment_upvotes");
    }

    @Override
    public ItemLike parse(String value) {
        // Returns null, not an empty ItemLike, when nothing is stored.
        if (value == null) {
            return null;
        }
        return new ItemLike(JsonUtils.parseObject(value));
    }
}
