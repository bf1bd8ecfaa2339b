/*
 * Entity store for a feature's Post entries, typed as PostList. It is backed by a
 * UserSessionNoteRepository keyed by organisation key, the attendee identity read from
 * AppPreferences and the feature id.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.Post;
import io.aida.plato.model.PostList;
import io.aida.plato.repository.UserSessionNoteRepository;

public class ExtendedListLoader extends EntityStore<Post, PostList> {

    public ExtendedListLoader(Context context, String featureId, OrganisationKey session) {
        // The two trailing false flags are passed to EntityStore unchanged.
        super(context, featureId, session, new UserSessionNoteRepository(
                context, session, AppPreferences.getAttendeeIdentity(context,
                session), featureId),false,false);
    }


    @Override
    public String buildUrl(String id) {
        // The id is ignored and the same empty string is returned for every entity.
        return "";
    }

}
