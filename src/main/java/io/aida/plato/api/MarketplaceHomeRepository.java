/*
 * Fetches the marketplace home sections of one feature through the inherited RemoteResource and
 * caches them in a MarketplaceHomesStore built for the same context, feature and session.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.MarketplaceHome;
import io.aida.plato.repository.MarketplaceHomesStore;

/**
 * Remote marketplace home sections of one feature, cached by MarketplaceHomesStore.
 */
public class MarketplaceHomeRepository extends RemoteResource<MarketplaceHome> {

    public MarketplaceHomeRepository(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session, new MarketplaceHomesStore(context, featureId, session));
    }

    @Override
    protected String resourcePath() {
        // Fixed feature-relative segment naming the remote collection.
        return "marketplace_homes";
    }
}
