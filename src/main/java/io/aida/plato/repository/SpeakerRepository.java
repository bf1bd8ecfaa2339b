package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserList3;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SpeakerRepository extends FeatureRepository<UserList3> {
    public SpeakerRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public UserList3 parse(String jsonText) {
        // A null text yields an empty UserList3 rather than null, so callers always get a list to
        // iterate.
        return jsonText == null ? new UserList3() : new UserList3(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "speakers";
    }
}
