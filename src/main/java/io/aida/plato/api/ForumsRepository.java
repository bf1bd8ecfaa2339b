/*
 * Remote resource for forums, read from the "forums" path. Its local store is a ForumRepository
 * built from the same context, name and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Forum;
import io.aida.plato.repository.ForumRepository;

public class ForumsRepository extends RemoteResource<Forum> {

    public ForumsRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new ForumRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "forums";
    }
}
