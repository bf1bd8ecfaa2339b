package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SpeakerRepository extends FeatureRepository<AttendeeArrayList> {
    public SpeakerRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public AttendeeArrayList parse(String jsonText) {
        // A null text yields an empty AttendeeArrayList rather than null, so callers always get a list to
        // iterate.
        return jsonText == null ? new AttendeeArrayList() : new AttendeeArrayList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "speakers";
    }
}
