/*
 * Sync repository for customer job ratings, with a local store scoped to the stored attendee
 * identity and this feature name.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.base.SyncRepository;
import io.aida.plato.model.JobRating;
import io.aida.plato.repository.UserJobCustomerRatingRepository;

public class JobRatingRepository extends SyncRepository<JobRating> {

    public JobRatingRepository(Context context, String name, OrganisationKey session) {
        super(
                context,
                name,
                session,
                new UserJobCustomerRatingRepository(context,
                        session,
                        AppPreferences.getAttendeeIdentity(context, session), name));
    }

    @Override
    public String buildUrl(String modelId) {

        // The model id is a job id: for job 42 the relative path is /jobs/42/job_ratings, joined
        // to the feature name by buildPath.
        return session.buildPath(name, String.format("/jobs/%s/job_ratings", modelId));
    }
}
