/*
 * Receives the result of a company fetch for CompanyFragment. On success it stores the company and
 * refreshes the screen; on failure it shows an error toast.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;

public final class CompanyDetailCallback extends Callback<Company> {
    final CompanyFragment fragment;

    @Override
    public void onResult(boolean success, Company result) {
        // A result that arrives after the fragment is no longer ready is dropped without touching
        // the UI.
        if (this.fragment.isReady()) {
            if (success) {
                CompanyFragment.setCompany(this.fragment, result);
                CompanyFragment.refreshViews(this.fragment);
                CompanyFragment.reloadCompany(this.fragment);
            } else {
                Toaster.showError(this.fragment.getActivity(), "Unable to fetch company");
            }
        }

    }

    CompanyDetailCallback(CompanyFragment fragment) {
        this.fragment = fragment;
    }
}
