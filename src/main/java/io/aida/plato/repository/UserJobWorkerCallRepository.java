/*
 * Stores records of a user's worker calls for jobs as Interaction rows, one per organisation,
 * user, feature and item id, saved dirty until markSynced clears the flag.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Interaction;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserJobWorkerCallRepository extends UserFeatureItemRepository<Interaction> {
    public UserJobWorkerCallRepository(Context context, OrganisationKey key, String userId, String featureId) {
        super(context, key, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_job_worker_calls");
    }

    @Override
    public Interaction parse(String value) {
        // A missing row makes findOne return null.
        if (value == null) {
            return null;
        }
        return new Interaction(JsonUtils.parseObject(value));
    }
}
