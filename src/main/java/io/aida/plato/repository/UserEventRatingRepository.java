/*
 * Stores a user's event ratings, one row per rated item, matched on organisation, user and feature
 * through UserFeatureItemRepository, with dirty marking rows not yet synced.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Rating;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserEventRatingRepository extends UserFeatureItemRepository<Rating> {
    public UserEventRatingRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_event_ratings");
    }

    @Override
    public Rating parse(String value) {
        // Null makes findOne return null when the user has no rating for the item.
        if (value == null) {
            return null;
        }
        return new Rating(JsonUtils.parseObject(value));
    }
}
