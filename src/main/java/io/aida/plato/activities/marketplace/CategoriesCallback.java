/*
 * Receives the company list fetched for CategoriesFragment and applies it to that fragment. It
 * rebuilds the list only when the data changed, then reveals the content.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyList;

class CategoriesCallback extends Callback<CompanyList> {
    CategoriesCallback(CategoriesFragment receiver) {
        this.fragment = receiver;
    }

    final CategoriesFragment fragment;

    @Override
    public void onResult(boolean success, CompanyList companies) {
        // A failed request, or a result that arrives once the fragment is no longer ready, is
        // dropped: nothing is stored and the content is not shown.
        if (success && fragment.isReady()) {
            // The compare uses equals on the held list, which starts as an empty CompanyList. So
            // it is never null here. An equal result skips the rebuild but still reaches
            // showContent.
            if (!fragment.categories.equals(companies)) {
                fragment.categories = companies;
                fragment.setUpRecyclerView();
            }

            fragment.showContent();
        }
    }
}
