/*
 * Supplies the post endpoints that AbstractFaqLoader requests, each built from a post id:
 * comments, the post itself, likes, like, comment and unlike. The user's likes are tracked in a
 * store scoped to the stored attendee identity and this feature name.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserPostLikesStore;

public class PostRepository extends AbstractFaqLoader {

    public PostRepository(Context context, OrganisationKey config, String name) {
        super(context, config, name, new UserPostLikesStore(context, config, AppPreferences.getAttendeeIdentity(context, config), name));
    }

    @Override
    protected String buildFetchPath(String postId) {

        // For post 9 this is posts/9/comments under the feature path.
        return session.getFeatureJsonPath(name, String.format("posts/%s/comments", postId));
    }

    @Override
    protected String resolveUrl2(String postId) {

        return session.getFeatureJsonPath(name, String.format("posts/%s", postId));

    }

    @Override
    protected String buildCommentPath(String postId) {

        // Returns the likes list path and uses getJsonPath without the feature name, unlike the
        // other paths here.
        return session.getJsonPath(String.format("posts/%s/likes", postId));

    }

    @Override
    protected String buildVotePath(String postId) {

        // Posting here likes the post; buildRemovePath gives the matching unlike path.
        return session.getFeatureJsonPath(name, String.format("posts/%s/like", postId));
    }

    @Override
    protected String buildReplyPath(String postId) {

        return session.getFeatureJsonPath(name, String.format("posts/%s/comment", postId));
    }

    @Override
    protected String buildRemovePath(String postId) {

        return session.getFeatureJsonPath(name, String.format("posts/%s/unlike", postId));
    }
}
