/*
 * A CommentRepository for private messages. Its paths come from the session's getJsonPath, with no
 * feature endpoint, and its likes store is a UserPrivateMessagesLikesStore keyed by the current
 * attendee identity. Voting and removal are not supported: building either path throws a
 * RuntimeException, so any code that asks for them fails for this type.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserPrivateMessagesLikesStore;

public class PrivateMessageCommentRepository extends CommentRepository {


    public PrivateMessageCommentRepository(Context context, OrganisationKey session) {
        super(
                context,
                session,
                new UserPrivateMessagesLikesStore(
                        context,
                        session,
                        "",
                        AppPreferences.getAttendeeIdentity(context, session)
                )
        );

    }

    @Override
    protected String buildFetchPath(String contentIdentity) {
        return this.session.getJsonPath(String.format("private_messages/%s/comments", contentIdentity));
    }

    @Override
    protected String buildCommentPath(String contentIdentity) {
        // The comment path points at the likes endpoint. For example, identity 5 gives
        // private_messages/5/likes, while fetch gives private_messages/5/comments.
        return this.session.getJsonPath(String.format("private_messages/%s/likes", contentIdentity));
    }

    @Override
    protected String buildVotePath(String contentIdentity) {
        throw new RuntimeException("Not valid for private message");
    }

    @Override
    protected String buildReplyPath(String contentIdentity) {
        return this.session.getJsonPath(String.format("private_messages/%s/comment", contentIdentity));
    }

    @Override
    protected String buildRemovePath(String contentIdentity) {
        throw new RuntimeException("Not valid for private message");
    }
}
