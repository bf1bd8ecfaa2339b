package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PagedSurveyList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SurveyRepository extends FeatureRepository<PagedSurveyList> {
    public SurveyRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public PagedSurveyList parse(String jsonText) {
        // A null text yields an empty PagedSurveyList instead of null, so callers never receive null from
        // parse.
        return jsonText == null ? new PagedSurveyList() : new PagedSurveyList(JsonUtils.parseObject(jsonText));
    }

    @Override
    protected String featureName() {
        return "surveys";
    }
}
