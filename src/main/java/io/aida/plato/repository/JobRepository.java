/*
 * Job feature repository that reads the stored JSON array as a JobFilter and gives
 * FeatureRepository the feature name "jobs".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobFilter;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class JobRepository extends FeatureRepository<JobFilter> {

    public JobRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId, user);
    }


    @Override
    public JobFilter parse(String value) {
        // A missing value gives an empty JobFilter, never null.
        if (value == null) {
            return new JobFilter();
        }
        // A stored value is parsed as a JSON array and wrapped in one JobFilter.
        return new JobFilter(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "jobs";
    }



}
