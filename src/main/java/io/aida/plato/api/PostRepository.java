package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserPostLikesStore;

/**
 * Post endpoints for one feature. Like state is kept per attendee in UserPostLikesStore.
 */
public class PostRepository extends AbstractFaqLoader {

    public PostRepository(Context context, OrganisationKey config, String name) {
        super(context, config, name, new UserPostLikesStore(context, config, AppPreferences.getAttendeeIdentity(context, config), name));
    }

    @Override
    protected String buildCommentsPath(String postId) {

        // Example: postId "42" gives "posts/42/comments" under this feature's path.
        return key.getFeatureJsonPath(name, String.format("posts/%s/comments", postId));
    }

    @Override
    protected String buildPostPath(String postId) {

        return key.getFeatureJsonPath(name, String.format("posts/%s", postId));

    }

    @Override
    protected String buildLikesPath(String postId) {

        // Unlike the other paths here, this uses getJsonPath, so the likes listing is not scoped
        // to the feature name.
        return key.getJsonPath(String.format("posts/%s/likes", postId));

    }

    @Override
    protected String buildLikePath(String postId) {

        return key.getFeatureJsonPath(name, String.format("posts/%s/like", postId));
    }

    @Override
    protected String buildCommentPath(String postId) {

        return key.getFeatureJsonPath(name, String.format("posts/%s/comment", postId));
    }

    @Override
    protected String buildUnlikePath(String postId) {

        // Example: postId "42" gives "posts/42/unlike" under this feature's path.
        return key.getFeatureJsonPath(name, String.format("posts/%s/unlike", postId));
    }
}
