/*
 * Stores a user's RSVP responses per event item in an organisation-keyed table, one row per
 * organisation platform id, user, feature and item id.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.EventResponse;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserEventRsvpRepository extends UserFeatureItemRepository<EventResponse> {
    public UserEventRsvpRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_event_rsvps");
    }

    @Override
    public EventResponse parse(String value) {
        // A missing row makes findOne return null; parse is not wrapped in UserItemRepository, so
        // any exception from parseObject reaches the caller.
        if (value == null) {
            return null;
        }
        return new EventResponse(JsonUtils.parseObject(value));
    }
}
