/*
 * Passes the OrganisationList loaded after the search closes to the fragment's populateGrids,
 * whatever the success flag is; a null data argument throws from the parameter check before any
 * grid update.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.OrganisationList;

import kotlin.jvm.internal.Intrinsics;

public final class OrganisationListCallback extends ResultHandler<OrganisationList> {
    final OrganisationSearch search;

    OrganisationListCallback(OrganisationSearch organisationSearch, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.search = organisationSearch;
    }

    @Override
    protected void onResult(boolean success, OrganisationList data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.search.fragment.populateGrids(data);
    }
}
