package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Feedback;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Stores a user's session feedback per feature and item in the prefixed "user_session_ratings"
 * table, using UserFeatureItemRepository for storage.
 */
public class UserSessionRatingRepository extends UserFeatureItemRepository<Feedback> {
    public UserSessionRatingRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_session_ratings");
    }
    @Override
    public Feedback parse(String jsonText) {
        // A null text returns null rather than an empty Feedback, so callers must check for an
        // unrated session.
        return jsonText==null?null:new Feedback(JsonUtils.parseObject(jsonText));
    }
}
