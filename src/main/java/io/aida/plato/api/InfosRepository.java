/*
 * Remote resource for info pages, typed as VenueDetailsList and read from the "infos" path. Its
 * local store is an InfoRepository built from the same context, name and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.VenueDetailsList;
import io.aida.plato.repository.InfoRepository;

public class InfosRepository extends RemoteResource<VenueDetailsList> {

    public InfosRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new InfoRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "infos";
    }
}
