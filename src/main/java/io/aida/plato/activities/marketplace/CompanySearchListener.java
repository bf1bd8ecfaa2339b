/*
 * Filters a CategoryGridFragment's adapter by the search text. Closing the search filters by an
 * empty string, and queries that arrive before the adapter exists are ignored.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.components.search.SearchListener;

class CompanySearchListener extends SearchListener {


    final CategoryGridFragment fragment;

    CompanySearchListener(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }

     @Override
     protected void onSearchQuery(String query) {
        if (fragment.adapter != null) {
            fragment.adapter.setFilter(query);
        }
     }

     @Override
     protected void onSearchOpened() {

     }

     @Override
     protected void onSearchClosed() {
         onSearchQuery("");
     }
}
