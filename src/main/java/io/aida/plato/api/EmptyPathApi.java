/*
 * Entity store for Post items whose local repository is a UserEventNoteRepository scoped to the
 * current attendee identity, and whose URL builder returns an empty string.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.PostList;
import io.aida.plato.model.Post;
import io.aida.plato.repository.UserEventNoteRepository;

public class EmptyPathApi extends EntityStore<Post, PostList> {

    public EmptyPathApi(Context context, String endpoint, OrganisationKey session) {
        super(context, endpoint, session, new UserEventNoteRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), endpoint), false, false);
    }

    @Override
    public String buildUrl(String param) {
        // The param is ignored for every call.
        return "";
    }
}
