/*
 * Stores a user's customer ratings for job items, one JobRating row per organisation, user,
 * feature and item id, with a dirty flag for unsynced changes.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobRating;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserJobCustomerRatingRepository extends UserFeatureItemRepository<JobRating> {
    public UserJobCustomerRatingRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_job_customer_ratings");
    }

    @Override
    public JobRating parse(String value) {
        // Null lets findOne report a missing rating as null rather than as an empty object.
        if (value == null) {
            return null;
        }
        return new JobRating(JsonUtils.parseObject(value));
    }
}
