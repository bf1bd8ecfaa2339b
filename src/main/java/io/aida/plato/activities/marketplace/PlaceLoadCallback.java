/*
 * Receives company search results for CompaniesSearchFragment.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyList;

import java.util.Objects;

public final class PlaceLoadCallback extends Callback<CompanyList> {
    @Override
    public void onResult(boolean success, CompanyList value) {
        // Failed results, and results for a fragment that is not ready, are dropped. The adapter
        // is rebuilt only when the new list is not equal to the current one. Content is shown
        // either way, so a repeated identical result only calls showContent.
        if(success && fragment.isReady()){
            if(!Objects.equals(CompaniesSearchFragment.getListing(fragment), value)){
                CompaniesSearchFragment.setListing(fragment, value);
                CompaniesSearchFragment.refreshRecyclerView(fragment);
            }

            CompaniesSearchFragment.reloadData(fragment);
        }
    }

    PlaceLoadCallback(CompaniesSearchFragment fragment) {
        this.fragment = fragment;
    }

    final CompaniesSearchFragment fragment;
}
