/*
 * Handles a loaded SiteList for the my-events fragment. It signals any refresh handler that the
 * load is done, shows the list in the grids, then starts a details fetch for each site through an
 * OrganisationRepository keyed by that site's organisation level. Finally it asks the fragment to
 * load organisations.
 */
package io.aida.plato.myevents;

import java.util.Iterator;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SiteList;
import io.aida.plato.model.Site;
import io.aida.plato.OrganisationKey;

import kotlin.jvm.internal.Intrinsics;

public final class OrganisationsListCallback extends ResultHandler<SiteList> {
    final MyEventsFragment fragment;
    final RefreshCompleteHandler refreshHandler;

    OrganisationsListCallback(MyEventsFragment myEventsFragment, RefreshCompleteHandler refreshCompleteHandler, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.fragment = myEventsFragment;
        this.refreshHandler = refreshCompleteHandler;
    }

    @Override
    protected void onResult(boolean success, SiteList organisations) {
        Intrinsics.checkParameterIsNotNull(organisations, "organisations");
        // refreshHandler may be null; when present it is completed before the grids are filled.
        if (this.refreshHandler != null) {
            this.refreshHandler.onComplete();
        }
        this.fragment.populateGrids(organisations);
        // Fetch fresh details for each organisation in the list
        Iterator it = organisations.iterator();
        while (it.hasNext()) {
            Site site = (Site) it.next();
            Intrinsics.checkExpressionValueIsNotNull(site, "organisation");
            OrganisationKey orgLevel = site.getOrganisationKey();
            // Every fetch gets the same organisations list so OrganisationDetailsCallback can
            // replace that site's entry by id; a list of n sites starts n requests.
            new OrganisationRepository(this.fragment.getActivity(), orgLevel).fetchOrganisations(new OrganisationDetailsCallback(this, site, organisations));
        }
        // This runs right after the requests are started, without waiting for any of their
        // results.
        this.fragment.loadOrganisations();
    }
}
