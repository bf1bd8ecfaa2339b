/*
 * Handles the result of saving a company rating started by SubmitRatingAction, reaching the
 * fragment through the action's CategoryClickListener. When the fragment is ready, it shows a
 * success toast and finishes the activity, or shows an error toast. In both cases it restores the
 * submit button that SubmitRatingAction dimmed and disabled.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.widget.Button;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Company;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

public final class RatingSaveCallback extends Callback<Company> {

    final SubmitRatingAction action;

    RatingSaveCallback(SubmitRatingAction action) {
        this.action = action;
    }

    @Override
    public void onResult(boolean success, Company company) {
        if(this.action.dialog.fragment.isReady()) {
            if(success) {
                Toaster.showSuccess(action.dialog.fragment.getActivity(), "rating saved");
                Activity activity = action.dialog.fragment.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Finishing closes the hosting activity after a saved rating; finish does not end
                // this method, so the button is still restored below.
                activity.finish();
            } else {
                Toaster.showError(action.dialog.fragment.getActivity(), "Saving rating failed");
            }
            Button button = (Button)action.dialog.fragment.findCachedView(ViewIds.submit);
            if (button == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            button.setAlpha(1.0F);
            button = (Button)action.dialog.fragment.findCachedView(ViewIds.submit);
            if (button == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            button.setEnabled(true);
        }
    }
}
