/*
 * Completion callback for adding a document while editing a company. On success it replaces
 * EditCompanyFragment's company with the returned one, repopulates the fields and shows a success
 * toast. On failure it shows an error toast.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentAddedCallback extends Callback<Company> {
    DocumentAddedCallback(EditCompanyFragment receiver) {
        this.fragment = receiver;
    }

    final EditCompanyFragment fragment;

    @Override
    public void onResult(boolean success, Company data) {
        // A result that arrives after the fragment stops being ready is dropped, and no toast
        // appears.
        if (fragment.isReady()) {
            if (success) {
                // A successful response that carries no company throws NullPointerException.
                if (data == null) {
                    Intrinsics.throwNpe();
                    throw new NullPointerException();
                }
                // The company is replaced first, then the fields are refilled.
                fragment.setCompany(data);
                fragment.populateFields();
                Toaster.showSuccess(fragment.getActivity(), "Added Document");
            } else
                Toaster.showError(fragment.getActivity(), "Setting document failed");
        }
    }
}
