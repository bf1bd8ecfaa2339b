/*
 * Stores a user's RSVP status per feature and item in the prefixed "user_session_rsvps" table,
 * using UserFeatureItemRepository for storage.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserSessionRsvpRepository extends UserFeatureItemRepository<SessionStatus> {
    public UserSessionRsvpRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_session_rsvps");
    }

    @Override
    public SessionStatus parse(String jsonText) {
        // A null text gives null rather than an empty SessionStatus, so callers must handle the
        // case where no RSVP is stored.
        return jsonText == null ? null : new SessionStatus(JsonUtils.parseObject(jsonText));
    }
}
