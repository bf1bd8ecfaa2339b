/*
 * Bridges the categories search bar to the adapter of CategoriesFragment by handing each query
 * string to its filter.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.components.search.SearchListener;

class CategoriesSearchListener extends SearchListener {

    final CategoriesFragment fragment;

    CategoriesSearchListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchQuery(String query) {
        // Before the first successful fetch there is no adapter, so any query typed then is
        // ignored.
        if (fragment.adapter != null)
            fragment.adapter.setFilter(query);
    }

    @Override
    protected void onSearchClosed() {
        // Closing the search sends an empty query through the same filtering path.
        onSearchQuery("");
    }

    @Override
    protected void onSearchOpened() {
        // do nothing
    }

}
