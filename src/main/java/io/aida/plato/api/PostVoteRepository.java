/*
 * Tagged loader for a user's post down votes, saved per attendee through UserPostDownvotesStore.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserPostDownvotesStore;

public class PostVoteRepository extends AbstractTaggedLoader {

    /**
     * Kept here as well as passed to the parent; the path builders below read session from this
     * field.
     */
    private final Context context;
    private final OrganisationKey session;

    public PostVoteRepository(Context context, OrganisationKey session, String name) {
        super(context, session, name, new UserPostDownvotesStore(context, session,
                AppPreferences.getAttendeeIdentity(context, session), name));
        this.context = context;
        this.session = session;
    }

    @Override
    public String buildUrl(String s) {
        return null;
    }

    /**
     * For post "3", buildDetailPath gives "posts/3/down_vote" and buildCommentPath gives
     * "posts/3/un_down_vote", both under this feature name.
     */
    @Override
    protected String buildDetailPath(String postId) {
        return session.getFeatureJsonPath(name,
                String.format("posts/%s/down_vote", postId));
    }

    @Override
    protected String buildCommentPath(String postId) {
        return session.getFeatureJsonPath(name,
                String.format("posts/%s/un_down_vote", postId));
    }
}
