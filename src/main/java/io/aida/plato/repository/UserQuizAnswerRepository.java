/*
 * Stores a user's quiz result per feature and item in the prefixed "user_quiz_answers" table,
 * using UserFeatureItemRepository for storage.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.QuizResult;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserQuizAnswerRepository extends UserFeatureItemRepository<QuizResult> {

    public UserQuizAnswerRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_quiz_answers");
    }

    @Override
    public QuizResult parse(String jsonText) {
        // A null text gives null rather than an empty QuizResult, so callers must check for an
        // unanswered quiz.
        return jsonText==null?null:new QuizResult(JsonUtils.parseObject(jsonText));
    }
}
