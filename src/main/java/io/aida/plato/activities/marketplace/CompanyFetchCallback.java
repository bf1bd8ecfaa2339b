/*
 * Applies a fetched company to an EditCompanyFragment, or shows an error toast when the fetch
 * fails.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;

public final class CompanyFetchCallback extends Callback<Company> {
    @Override
    public void onResult(boolean success, Company company) {
        // Nothing happens unless the fragment reports isReady. setCompany runs first so that
        // populateFields and onRefreshContent see the new company.
        if(fragment.isReady()){
            if(success){
                fragment.setCompany(company);
                fragment.populateFields();
                fragment.onRefreshContent();
            } else {
                Toaster.showError(fragment.getActivity(), "Unable to fetch company");
            }
        }
    }

    CompanyFetchCallback(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    final EditCompanyFragment fragment;
}
