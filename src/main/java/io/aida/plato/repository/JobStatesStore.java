/*
 * Feature repository that reads the job_states text as a single JSON object into JobSettings.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobSettings;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class JobStatesStore extends FeatureRepository<JobSettings> {
    public JobStatesStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public JobSettings parse(String str) {
        // Null stored text yields JobSettings over a new empty JSONObject, so callers get an
        // object, not null.
        if (str == null) {
            return new JobSettings(new JSONObject());
        }
        return new JobSettings(JsonUtils.parseObject(str));
    }

    /**
     * JobStatesRecordStore uses this same name but reads the text as a JSON array.
     */
    @Override
    protected String featureName() {
        return "job_states";
    }
}
