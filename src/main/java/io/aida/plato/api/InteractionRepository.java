/*
 * Stores Interaction records for the current attendee in a UserJobWorkerCallRepository scoped by
 * key, attendee identity and feature, and points each record's server URL at its job's call
 * endpoint.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.TypedRemoteResource;
import io.aida.plato.model.Interaction;
import io.aida.plato.repository.UserJobWorkerCallRepository;

public class InteractionRepository extends TypedRemoteResource<Interaction> {
    public InteractionRepository(Context context, String feature, OrganisationKey key) {
        super(context, feature, key, new UserJobWorkerCallRepository(context, key, AppPreferences.getAttendeeIdentity(context, key), feature));
    }

    @Override
    public String buildUrl(String id) {
        // For example, job id "9" maps to "/jobs/9/call" under this feature's path.
        return level.getFeatureJsonPath(featureId, String.format("/jobs/%s/call", id));
    }
}
