/*
 * Gives AbstractRecordLoader the two per-comment vote paths for one feature, resolved through the
 * organisation key with the feature name, and backs them with an upvote store for the current
 * attendee.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserCommentUpvoteRepository;

/**
 * Upvote endpoints for comments in one feature. Vote state per attendee is kept in
 * UserCommentUpvoteRepository.
 */
public class UpVoteCommentRepository extends AbstractRecordLoader {

    private final OrganisationKey key;

    public UpVoteCommentRepository(Context context, OrganisationKey session, String name) {
        // The attendee identity is read once, here, and handed to the vote store together with the
        // session and the feature name.
        super(context, session, name, new UserCommentUpvoteRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name));
        this.key = session;
    }

    @Override
    protected String buildCommentUrl(String commentId) {
        // For comment id 42 this yields the path comments/42/un_up_vote, which the key turns into
        // the feature's JSON path.
        return key.getFeatureJsonPath(name, String.format("comments/%s/un_up_vote", commentId));
    }

    @Override
    protected String buildLikeUrl(String commentId) {
        return key.getFeatureJsonPath(name, String.format("comments/%s/up_vote", commentId));
    }

    @Override
    public String buildUrl(String identifier) {
        return null;
    }
}
