/*
 * Comment and like paths for notifications, built with the session's JSON path helper, plus a
 * likes store for the current attendee.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserNotificationLikesStore;

public class NotificationApi extends CommentRepository {

    public NotificationApi(Context context, OrganisationKey session) {
        super(context, session, new UserNotificationLikesStore(context, session, AppPreferences.getAttendeeIdentity(context, session)));
    }

    /**
     * Each hook maps to a sub-path of "notifications/{identity}": fetch uses comments, comment
     * uses likes, vote uses like, reply uses comment and remove uses unlike. For example, identity
     * "42" in buildFetchPath gives session.getJsonPath("notifications/42/comments").
     */
    @Override
    protected String buildFetchPath(String identity) {
        return session.getJsonPath(String.format("notifications/%s/comments",identity));
    }

    @Override
    protected String buildCommentPath(String identity) {
        return session.getJsonPath(String.format("notifications/%s/likes",identity));
    }

    @Override
    protected String buildVotePath(String identity) {
        return session.getJsonPath(String.format("notifications/%s/like",identity));
    }

    @Override
    protected String buildReplyPath(String identity) {
        return session.getJsonPath(String.format("notifications/%s/comment",identity));
    }

    @Override
    protected String buildRemovePath(String identity) {
        return session.getJsonPath(String.format("notifications/%s/unlike",identity));
    }
}
