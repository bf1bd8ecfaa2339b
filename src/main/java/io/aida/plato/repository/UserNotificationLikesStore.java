/*
 * Per-user, per-item repository whose table, user_notification_likes, is scoped to the
 * organisation through keys; each row is read as a UserItemRef.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.repository.base.UserItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserNotificationLikesStore extends UserItemRepository<UserItemRef> {
    public UserNotificationLikesStore(Context context, OrganisationKey session, String itemId) {
        super(context, session, itemId);
    }

    @Override
    protected String tableName() {
        return  keys.getOrganisationKey("user_notification_likes");
    }

    @Override
    public UserItemRef parse(String str) {
        // Null text gives null, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new UserItemRef(JsonUtils.parseObject(str));
    }
}
