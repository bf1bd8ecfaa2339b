/*
 * Stores a loaded company list in the CategoryCompaniesFragment and rebuilds its RecyclerView, but
 * only on success and when the fragment is ready.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedCompanyCallback extends Callback<CompanyList> {
    final CategoryCompaniesFragment fragment;

    SelectedCompanyCallback(CategoryCompaniesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, CompanyList result) {
        if (success && fragment.isReady()) {
            // An equal result keeps the current list and skips setupRecyclerView, while
            // showContent runs in both cases. A null result that does not equal the stored list
            // throws.
            if (!Intrinsics.areEqual(fragment.companies, result)) {
                CategoryCompaniesFragment target = fragment;
                if (result == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                target.companies = result;
                fragment.setupRecyclerView();
            }

            fragment.showContent();
        }
    }
}
