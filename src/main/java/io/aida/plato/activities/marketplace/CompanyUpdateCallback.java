/*
 * Reports the result of a company update started by SubmitCompanyClickListener. On success it
 * shows a toast, reopens EditCompanyModalActivity with the level and the fragment's companyFilter
 * as a string, and finishes the current activity. On failure it shows an error toast.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

class CompanyUpdateCallback extends Callback<Company> {
    final SubmitCompanyClickListener parent;

    CompanyUpdateCallback(SubmitCompanyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, Company company) {

        // Nothing happens at all, not even a toast, when the EventFilterFragment is not ready.
        if (parent.parent.isReady()) {
            if (success) {
                Toaster.showSuccess(parent.parent.getActivity(), "Company Updated");

                Intent intent = new Intent(parent.parent.getActivity(), EditCompanyModalActivity.class);
                IntentBuilder ib = new IntentBuilder(intent);
                ib.put("level", parent.parent.level);
                ib.put("company", parent.parent.companyFilter.toString());

                ib.apply();
                parent.parent.getActivity().startActivity(intent);
                parent.parent.getActivity().finish();
            } else {
                Toaster.showError(parent.parent.getActivity(), "Updating Company Failed");
            }

        }
    }
}
