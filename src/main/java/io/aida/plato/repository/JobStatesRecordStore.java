/*
 * Feature repository that reads the job_states text as a JSON array into a JobStateList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobStateList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class JobStatesRecordStore extends FeatureRepository<JobStateList> {
    public JobStatesRecordStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public JobStateList parse(String str) {
        // Null stored text yields an empty list, not null.
        if (str == null) {
            return new JobStateList();
        }
        return new JobStateList(JsonUtils.parseArray(str));
    }

    /**
     * JobStatesStore uses this same name but parses the text as a JSON object into JobSettings.
     */
    @Override
    protected String featureName() {
        return "job_states";
    }
}
