/*
 * Item resource for a user's poll votes. It stores them per attendee through UserPollAnswersStore
 * and sends them to a per-poll answers path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.sync.ItemResource;
import io.aida.plato.model.PollVote;
import io.aida.plato.repository.UserPollAnswersStore;

public class PollAnswersRepository extends ItemResource<PollVote> {

    public PollAnswersRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new UserPollAnswersStore(context, session,
                AppPreferences.getAttendeeIdentity(context, session), name));
    }

    /**
     * For example, poll id "5" gives "/polls/5/poll_answers" under this feature name.
     */
    @Override
    public String getPath(String pollId) {
        // /polls/:poll_id/poll_answers
        return session.getFeatureJsonPath(name, String.format("/polls/%s/poll_answers", pollId));
    }
}
