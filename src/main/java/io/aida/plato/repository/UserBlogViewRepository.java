/*
 * Per-user, per-feature store of blog views in an organisation-specific "user_blog_views" table,
 * each stored JSON object read as an ItemUser.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ItemUser;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserBlogViewRepository extends UserFeatureItemRepository<ItemUser> {

    public UserBlogViewRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_blog_views");
    }

    @Override
    public ItemUser parse(String value) {
        // Returns null, not an empty ItemUser, when nothing is stored.
        if (value == null) {
            return null;
        }
        return new ItemUser(JsonUtils.parseObject(value));
    }
}
