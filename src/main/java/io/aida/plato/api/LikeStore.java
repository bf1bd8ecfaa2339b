/*
 * Maps a presentation id to the feature-relative endpoints the inherited loader needs. The loader
 * is backed by a UserPresentationLikesStore keyed by this feature and the attendee identity. Every
 * path is built the same way: the id is formatted into a presentations/<id> segment and passed
 * with the feature name to session.getFeatureJsonPath.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserPresentationLikesStore;

/**
 * Supplies presentation URLs for comments and likes, all relative to the feature JSON path. For
 * example, id 4 gives presentations/4/likes.
 */
public class LikeStore extends AbstractFaqLoader {

    public LikeStore(Context context, OrganisationKey key, String featureId) {
        super(context, key, featureId, new UserPresentationLikesStore(context, key, AppPreferences.getAttendeeIdentity(context, key), featureId));
    }

    @Override
    protected String buildFetchPath(String id) {
        // The fetch path ends in comments, while buildCommentPath ends in likes; e.g. id 4 fetches
        // presentations/4/comments.
        return session.getFeatureJsonPath(name, String.format("presentations/%s/comments", id));
    }

    @Override
    protected String resolveUrl2(String id) {
        // The bare presentation resource, with no trailing segment.
        return session.getFeatureJsonPath(name, String.format("presentations/%s", id));
    }

    @Override
    protected String buildCommentPath(String id) {
        return session.getFeatureJsonPath(name, String.format("presentations/%s/likes", id));
    }

    @Override
    protected String buildVotePath(String id) {
        // Singular like here, against plural likes in buildCommentPath: id 4 gives
        // presentations/4/like.
        return session.getFeatureJsonPath(name, String.format("presentations/%s/like", id));
    }

    @Override
    protected String buildReplyPath(String id) {
        return session.getFeatureJsonPath(name, String.format("presentations/%s/comment", id));
    }

    @Override
    protected String buildRemovePath(String id) {
        // This segment is camel-case unUpVote, unlike the other lower-case path segments.
        return session.getFeatureJsonPath(name, String.format("presentations/%s/unUpVote", id));
    }
}
