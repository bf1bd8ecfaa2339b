/*
 * Per-user, per-feature-item repository whose table, user_presentation_schedules, is scoped to the
 * organisation through keys; each row is read as an Announcement.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Announcement;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPresentationSchedulesStore extends UserFeatureItemRepository<Announcement> {

    public UserPresentationSchedulesStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_presentation_schedules");
    }

    @Override
    public Announcement parse(String str) {
        // Null text gives null, not an empty Announcement, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new Announcement(JsonUtils.parseObject(str));
    }
}
