package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Feature-scoped store whose value is one JSON array of jobs.
 */
public class JobRepository extends FeatureRepository<JobList> {

    public JobRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId, user);
    }


    @Override
    public JobList parse(String value) {
        // A missing value gives an empty JobList, never null.
        if (value == null) {
            return new JobList();
        }
        return new JobList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "jobs";
    }



}
