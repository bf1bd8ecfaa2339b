/*
 * Feature-item repository for the feature name job_state_jobs, scoped by feature id, organisation
 * key and item id. Its stored text is a JSON array wrapped in a JobFilter.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobFilter;
import io.aida.plato.repository.base.FeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class JobStateJobsStore extends FeatureItemRepository<JobFilter> {
    public JobStateJobsStore(Context context, String featureId, OrganisationKey session, String itemId) {
        super(context, featureId, session, itemId);
    }

    @Override
    public JobFilter parse(String str) {
        // Null stored text yields an empty JobFilter instead of null.
        if (str == null) {
            return new JobFilter();
        }
        return new JobFilter(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "job_state_jobs";
    }
}
