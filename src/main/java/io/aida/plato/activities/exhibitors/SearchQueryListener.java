/*
 * Passes each search query to ExhibitorsFragment's adapter filter; closing the search sends an
 * empty query, which removes the filter.
 */
package io.aida.plato.activities.exhibitors;

import io.aida.plato.components.search.SearchListener;

class SearchQueryListener extends SearchListener {

    final ExhibitorsFragment owner;

    SearchQueryListener(ExhibitorsFragment owner){
        this.owner = owner;
    }

    @Override
    protected void onSearchQuery(String query) {
        // Queries that arrive while the adapter is null are ignored and are not kept for later.
        if(owner.adapter != null)
            owner.adapter.setFilter(query);
    }

    @Override
    protected void onSearchOpened() {

    }

    @Override
    protected void onSearchClosed() {
        onSearchQuery("");
    }
}
