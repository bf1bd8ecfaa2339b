package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Survey3;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SurveyRepository extends FeatureRepository<Survey3> {
    public SurveyRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public Survey3 parse(String jsonText) {
        // A null text yields an empty Survey3 instead of null, so callers never receive null from
        // parse.
        return jsonText == null ? new Survey3() : new Survey3(JsonUtils.parseObject(jsonText));
    }

    @Override
    protected String featureName() {
        return "surveys";
    }
}
