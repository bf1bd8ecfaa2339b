/*
 * Handles the result of creating a company from the tabs fragment's edit tab. When the edit
 * fragment is ready, it shows a success or failure toast. On success it stores the returned
 * company and refills the form. On either outcome it restores the send button's opacity and
 * re-enables it. If the fragment is not ready, the result is dropped and nothing on screen
 * changes.
 */
package io.aida.plato.activities.marketplace;

import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyCreateCallback extends Callback<Company>{
    final CompanyTabsFragment fragmentHolder;

    @Override
    public void onResult(boolean success, Company company){
        if(this.fragmentHolder.editTab.fragment.isReady()) {
            if(success) {
                Toaster.showSuccess(this.fragmentHolder.editTab.fragment.getActivity(), "Company Created");
                EditCompanyFragment editFragment = this.fragmentHolder.editTab.fragment;
                // A successful result must carry a company; a null one throws a
                // NullPointerException before anything is stored.
                if(company == null) {
                    Intrinsics.throwNpe();
                }

                editFragment.setCompany(company);
                this.fragmentHolder.editTab.fragment.populateFields();
            } else {
                Toaster.showError(this.fragmentHolder.editTab.fragment.getActivity(), "Creating Company Failed");
            }

            Button sendButton = (Button)this.fragmentHolder.editTab.fragment.findCachedView(ViewIds.send);
            if(sendButton == null) {
                Intrinsics.throwNpe();
            }

            // Opacity and enabled state are restored on both outcomes, so a failed create can be
            // sent again.
            sendButton.setAlpha(1.0F);
            sendButton = (Button)this.fragmentHolder.editTab.fragment.findCachedView(ViewIds.send);
            if(sendButton == null) {
                Intrinsics.throwNpe();
            }

            sendButton.setEnabled(true);
        }

    }

    CompanyCreateCallback(CompanyTabsFragment fragmentHolder) {
        super();
        this.fragmentHolder = fragmentHolder;
    }
}
