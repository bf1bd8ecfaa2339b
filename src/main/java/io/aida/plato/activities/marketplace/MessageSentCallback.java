/*
 * Handles the reply to sending a company message while the sending fragment is still ready.
 * Success shows a toast and closes the activity; failure shows an error toast and leaves the form
 * open for another try.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

public final class MessageSentCallback extends Callback<CompanyMessage> {
    final SendMessageTask task;

    @Override
    public void onResult(boolean success, CompanyMessage result) {
        // Reaches the fragment through the task and its click listener; a reply that comes after
        // the fragment stops being ready is ignored.
        if (this.task.listener.fragment.isReady()) {
            if (success) {
                Toaster.showSuccess(this.task.listener.fragment.getActivity(), "Message Sent");
                Activity activity = this.task.listener.fragment.getActivity();
                if (activity != null) {
                    // Finishing the hosting activity closes the message screen once the send
                    // succeeds.
                    activity.finish();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Toaster.showError(this.task.listener.fragment.getActivity(), "Message Sending Failed");
            }
        }

    }

    MessageSentCallback(SendMessageTask task) {
        this.task = task;
    }
}
