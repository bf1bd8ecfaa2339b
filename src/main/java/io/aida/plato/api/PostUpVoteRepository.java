/*
 * Up-vote endpoints for posts, built under the feature path from a post id, with the user's
 * up-votes tracked in a store scoped to the stored attendee identity and feature name.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.repository.UserPostUpvotesStore;

public class PostUpVoteRepository extends AbstractRecordLoader {

    private final Context context;
    private final OrganisationKey key;

    public PostUpVoteRepository(Context context, OrganisationKey session, String name) {
        super(context, session, name, new UserPostUpvotesStore(context, session, AppPreferences.getAttendeeIdentity(context, session), name));
        this.context = context;
        this.key = session;
    }

    @Override
    protected String buildCommentUrl(String postId) {

        // Returns the removal path: for post 9 this is posts/9/un_up_vote.
        return key.getFeatureJsonPath(name, String.format("posts/%s/un_up_vote", postId));

    }

    @Override
    protected String buildLikeUrl(String postId) {

        // For post 9 this is posts/9/up_vote.
        return key.getFeatureJsonPath(name, String.format("posts/%s/up_vote", postId));
    }

    @Override
    public String buildUrl(String identifier) {
        // Returns null for every identifier.
        return null;
    }
}
