/*
 * Applies the company returned after an image is set to an EditCompanyFragment, and reports
 * success or failure in a toast.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;

public final class ImageSetCallback extends Callback<Company> {
    @Override
    public void onResult(boolean success, Company company) {
        // Skipped entirely when the fragment is not ready. The company is set before
        // populateFields reads it.
        if(fragment.isReady()){
            if(success){
                fragment.setCompany(company);
                fragment.populateFields();
                Toaster.showSuccess(fragment.getActivity(), "Added image");
            } else {
                Toaster.showError(fragment.getActivity(), "Setting image failed");
            }
        }
    }

    ImageSetCallback(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    final EditCompanyFragment fragment;
}
