package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.CoverList;
import io.aida.plato.repository.ContainerMyEventRepository;

/**
 * Relative path segment for this resource; the local store is passed to the base class.
 */
public class MyEventsRepository extends RemoteResource<CoverList> {

    public MyEventsRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new ContainerMyEventRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "container_my_events";
    }
}
