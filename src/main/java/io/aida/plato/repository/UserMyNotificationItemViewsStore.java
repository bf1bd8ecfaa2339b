/*
 * Per-user, per-feature-item repository whose table, user_my_notification_item_views, is scoped to
 * the organisation through keys; each row is read as a Reaction.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Reaction;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserMyNotificationItemViewsStore extends UserFeatureItemRepository<Reaction> {

    public UserMyNotificationItemViewsStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_my_notification_item_views");
    }

    @Override
    public Reaction parse(String str) {
        // Null text gives null, not an empty Reaction, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new Reaction(JsonUtils.parseObject(str));
    }

}
