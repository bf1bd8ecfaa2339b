/*
 * Remote resource for home screen sections, typed as FeatureSection and read from the
 * "home_screens" path. Its local store is a HomeScreenRepository built from the same context, name
 * and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.FeatureSection;
import io.aida.plato.repository.HomeScreenRepository;

public class HomeScreensRepository extends RemoteResource<FeatureSection> {

    public HomeScreensRepository(Context context, String name, OrganisationKey session) {
        super(context, name, session, new HomeScreenRepository(context, name, session));
    }

    @Override
    protected String resourcePath() {
        return "home_screens";
    }
}
