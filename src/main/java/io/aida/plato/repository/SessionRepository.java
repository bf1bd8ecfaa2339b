package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.EventSessionList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SessionRepository extends FeatureRepository<EventSessionList> {
    public SessionRepository(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key);
    }

    @Override
    public EventSessionList parse(String jsonText) {
        // A null text yields an empty EventSessionList rather than null, so callers always get a list to
        // iterate.
        return jsonText == null ? new EventSessionList() : new EventSessionList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "sessions";
    }

}
