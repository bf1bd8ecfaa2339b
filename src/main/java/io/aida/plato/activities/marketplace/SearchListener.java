/*
 * Routes search bar events to CompaniesSearchFragment. Each query runs a company search with that
 * term, and closing the bar searches again with an empty term.
 */
package io.aida.plato.activities.marketplace;

public final class SearchListener extends io.aida.plato.components.search.SearchListener {
    @Override
    protected void onSearchQuery(String s) {
        CompaniesSearchFragment.searchPlacesFor(fragment, s);
    }

    /**
     * Opening the bar does not start a search.
     */
    @Override
    protected void onSearchOpened() {
    }

    @Override
    protected void onSearchClosed() {
        CompaniesSearchFragment.searchPlacesFor(fragment, "");
    }

    SearchListener(CompaniesSearchFragment fragment) {
        this.fragment = fragment;
    }

    final CompaniesSearchFragment fragment;
}
