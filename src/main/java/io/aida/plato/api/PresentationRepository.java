/*
 * Gives access to a feature's presentations as a Feature. It pairs the RemoteResource base with
 * the PresentationRepository store from the repository package and returns "presentations" as its
 * resource path.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Feature;

public class PresentationRepository extends RemoteResource<Feature> {

    public PresentationRepository(Context context, String platoFeature, OrganisationKey session) {
        super(
                context,
                platoFeature,
                session,
                new io.aida.plato.repository.PresentationRepository(context, platoFeature, session)
        );
    }

    @Override
    protected String resourcePath() {
        return "presentations";
    }

}
