/*
 * Per-user, per-feature-item repository whose table, user_post_downvotes, is scoped to the
 * organisation through keys; each row is read as a UserItem.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserItem;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPostDownvotesStore extends UserFeatureItemRepository<UserItem> {

    public UserPostDownvotesStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_post_downvotes");
    }

    @Override
    public UserItem parse(String str) {
        // Null text gives null, not an empty item, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new UserItem(JsonUtils.parseObject(str));
    }
}
