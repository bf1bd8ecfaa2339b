/*
 * Remote resource for a feature's catalogue list, typed as ResourceList and backed by a
 * CatalogueRepository built from the same context, feature id and organisation key.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.ResourceList;
import io.aida.plato.repository.CatalogueRepository;

public class CatalogueLoader extends RemoteResource<ResourceList> {

    public CatalogueLoader(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new CatalogueRepository(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        // The path segment this loader gives the base class for its requests.
        return "catalogues";
    }

}
