/*
 * Per-user, per-feature store of assessment answers in an organisation-specific
 * "user_assessment_answers" table, each stored JSON object read as an Assessment.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Assessment;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserAssessmentAnswerRepository extends UserFeatureItemRepository<Assessment> {

    public UserAssessmentAnswerRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_assessment_answers");
    }

    @Override
    public Assessment parse(String value) {
        // Returns null, not an empty Assessment, when nothing is stored, so callers must check for
        // it.
        if (value == null) {
            return null;
        }
        return new Assessment(JsonUtils.parseObject(value));
    }
}
