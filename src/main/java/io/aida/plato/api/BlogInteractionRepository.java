/*
 * Gives the AbstractFaqLoader base the endpoint paths for blog posts, together with a
 * UserBlogLikeRepository keyed by the current attendee identity and the feature name. Each build
 * method formats the content identity into a relative path under blogs/. It then resolves that
 * path against this feature with getFeatureJsonPath.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserBlogLikeRepository;

public class BlogInteractionRepository extends AbstractFaqLoader {

    public BlogInteractionRepository(Context context, OrganisationKey session, String name) {
        // The attendee identity is read from AppPreferences once, here at construction, and handed
        // to the like store.
        super(context, session, name, new UserBlogLikeRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name));
    }

    @Override
    protected String buildFetchPath(String contentIdentity) {
        return this.session.getFeatureJsonPath(this.name, String.format("blogs/%s/comments", contentIdentity));
    }

    @Override
    protected String buildCommentPath(String contentIdentity) {
        // The comment path points at the likes endpoint. For content identity 42 this yields
        // blogs/42/likes, while the fetch path yields blogs/42/comments.
        return this.session.getFeatureJsonPath(this.name, String.format("blogs/%s/likes", contentIdentity));
    }

    @Override
    protected String buildVotePath(String contentIdentity) {
        return this.session.getFeatureJsonPath(this.name, String.format("blogs/%s/like", contentIdentity));
    }

    @Override
    protected String buildReplyPath(String contentIdentity) {
        return this.session.getFeatureJsonPath(this.name, String.format("blogs/%s/comment", contentIdentity));
    }

    @Override
    protected String buildRemovePath(String contentIdentity) {
        // Removal maps to the unUpVote endpoint, so identity 42 gives blogs/42/unUpVote under the
        // feature path.
        return this.session.getFeatureJsonPath(this.name, String.format("blogs/%s/unUpVote", contentIdentity));
    }
}
