/*
 * Per-user, per-feature-item repository whose table, user_post_likes, is scoped to the
 * organisation through keys; each row is read as a UserItemRef.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPostLikesStore extends UserFeatureItemRepository<UserItemRef> {

    public UserPostLikesStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_post_likes");
    }

    @Override
    public UserItemRef parse(String str) {
        // Null text gives null, not an empty reference, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new UserItemRef(JsonUtils.parseObject(str));
    }
}
