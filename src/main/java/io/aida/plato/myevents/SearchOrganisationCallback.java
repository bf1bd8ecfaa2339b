/*
 * Shows a single searched site as the search results.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SiteList;
import io.aida.plato.model.Site;

public final class SearchOrganisationCallback extends Callback<Site> {
    final OrganisationSearch search;

    SearchOrganisationCallback(OrganisationSearch organisationSearch) {
        this.search = organisationSearch;
    }

    @Override
    public void onResult(boolean success, Site site) {
        if (success && this.search.fragment.isReady() && site != null) {
            // Each successful hit replaces the search list with a new one-item SiteList, while a
            // failed or null result leaves the previous results shown.
            SiteList results = new SiteList();
            results.add(site);
            this.search.fragment.setupSearchList(results);
        }
    }
}
