/*
 * Per-user, per-feature store of challenge task answers in an organisation-specific
 * "user_challenge_task_answers" table, each stored JSON object read as a ChallengeSubmission.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserChallengeTaskAnswerRepository extends UserFeatureItemRepository<ChallengeSubmission> {

    public UserChallengeTaskAnswerRepository(Context context, OrganisationKey user, String userId, String featureId) {
        super(context, user, userId, featureId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_challenge_task_answers");
    }

    @Override
    public ChallengeSubmission parse(String value) {
        // Returns null, not an empty submission, when nothing is stored, so callers must check for
        // it.
        if (value == null) {
            return null;
        }
        return new ChallengeSubmission(JsonUtils.parseObject(value));
    }


}
