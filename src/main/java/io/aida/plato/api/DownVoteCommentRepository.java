/*
 * Comment down-vote requests for one feature: the base loader sends them; this class gives the
 * paths and a store of the current attendee's down-votes.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserCommentDownvoteRepository;

/**
 * Down-vote and undo for comments in one feature, scoped to the current attendee.
 */
public class DownVoteCommentRepository extends AbstractTaggedLoader {

    private final OrganisationKey session;

    public DownVoteCommentRepository(Context context, OrganisationKey session, String name) {
        // The name serves as the feature id for both the store and the paths.
        super(context, session, name, new UserCommentDownvoteRepository(context, session,
                AppPreferences.getAttendeeIdentity(context, session), name));
        this.session = session;
    }

    @Override
    public String buildUrl(String s) {
        return null;
    }

    @Override
    protected String buildDetailPath(String commentId) {
        // Comment id 42 gives the feature's comments/42/down_vote path.
        return session.getFeatureJsonPath(name, String.format("comments/%s/down_vote", commentId));
    }

    @Override
    protected String buildCommentPath(String commentId) {
        // Undo uses un_down_vote in place of down_vote.
        return session.getFeatureJsonPath(name, String.format("comments/%s/un_down_vote", commentId));
    }
}
