/*
 * Per-user, per-feature-item repository whose table, user_poll_answers, is scoped to the
 * organisation through keys; each row is read as a PollVote.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.PollVote;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserPollAnswersStore extends UserFeatureItemRepository<PollVote> {

    public UserPollAnswersStore(Context context, OrganisationKey session, String featureId, String itemId) {
        super(context, session, featureId, itemId);
    }

    @Override
    protected String tableName() {
        return keys.getOrganisationKey("user_poll_answers");
    }

    @Override
    public PollVote parse(String str) {
        // Null text gives null, not an empty vote, so a missing row reads as absent.
        if (str == null) {
            return null;
        }
        return new PollVote(JsonUtils.parseObject(str));
    }
}
