package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SurveyAnswer2;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserSurveyAnswerRepository extends UserFeatureItemRepository<SurveyAnswer2> {

    public UserSurveyAnswerRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_survey_answers");
    }

    @Override
    public SurveyAnswer2 parse(String jsonText) {
        // Null text gives null rather than an empty SurveyAnswer2, so callers must check for a
        // missing answer before reading it.
        return jsonText==null?null:new SurveyAnswer2(JsonUtils.parseObject(jsonText));
    }
}
