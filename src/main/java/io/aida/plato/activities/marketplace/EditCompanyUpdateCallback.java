/*
 * Handles the result of saving edits to a company from the tabs fragment's edit tab. When the edit
 * fragment is ready, it shows a success or failure toast. On success it stores the returned
 * company and refills the form. On either outcome it then restores the send button's opacity and
 * enabled state. If the fragment is not ready, nothing on screen changes.
 */
package io.aida.plato.activities.marketplace;

import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

public final class EditCompanyUpdateCallback extends Callback<Company>{
    final CompanyTabsFragment fragmentHolder;

    @Override
    public void onResult(boolean success, Company data){
        // data must be non-null for a successful update; otherwise this throws before the ready
        // check.
        if(success) Intrinsics.checkParameterIsNotNull(data, "data");
        if(this.fragmentHolder.editTab.fragment.isReady()) {
            if(success) {
                Toaster.showSuccess(this.fragmentHolder.editTab.fragment.getActivity(), "Company Updated");
                this.fragmentHolder.editTab.fragment.setCompany(data);
                this.fragmentHolder.editTab.fragment.populateFields();
            } else {
                Toaster.showError(this.fragmentHolder.editTab.fragment.getActivity(), "Updating Company Failed");
            }

            Button sendButton = (Button)this.fragmentHolder.editTab.fragment.findCachedView(ViewIds.send);
            if(sendButton == null) {
                Intrinsics.throwNpe();
            }

            // Restored after either outcome, so another save can be sent. A missing send view
            // throws a NullPointerException.
            sendButton.setAlpha(1.0F);
            sendButton = (Button)this.fragmentHolder.editTab.fragment.findCachedView(ViewIds.send);
            if(sendButton == null) {
                Intrinsics.throwNpe();
            }

            sendButton.setEnabled(true);
        }

    }

    EditCompanyUpdateCallback(CompanyTabsFragment fragmentHolder) {
        super();
        this.fragmentHolder = fragmentHolder;
    }
}
