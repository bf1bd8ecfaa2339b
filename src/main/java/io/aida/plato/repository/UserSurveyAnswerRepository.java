package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserSurveyAnswerRepository extends UserFeatureItemRepository<SurveyAnswerSheet> {

    public UserSurveyAnswerRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_survey_answers");
    }

    @Override
    public SurveyAnswerSheet parse(String jsonText) {
        // Null text gives null rather than an empty SurveyAnswerSheet, so callers must check for a
        // missing answer before reading it.
        return jsonText==null?null:new SurveyAnswerSheet(JsonUtils.parseObject(jsonText));
    }
}
