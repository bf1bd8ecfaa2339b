package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.EventSessionList;

/**
 * Remote sessions of one feature, cached by the local SessionRepository; the simple names match, so the full package
 * name is used below.
 */
public class SessionRepository extends RemoteResource<EventSessionList> {

    public SessionRepository(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new io.aida.plato.repository.SessionRepository(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        return "sessions";
    }
}
