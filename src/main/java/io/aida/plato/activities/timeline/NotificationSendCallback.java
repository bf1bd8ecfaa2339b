/*
 * Handles the outcome of the createNotification call that PostClickListener starts, and reaches
 * the activity through that listener. On success it shows a toast, sets RESULT_OK and closes the
 * screen. On failure it hides the overlay that PostClickListener showed before sending, shows an
 * error and enables the close action so the user can edit and retry or leave.
 */
package io.aida.plato.activities.timeline;

import android.app.Activity;
import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class NotificationSendCallback extends Callback<Void> {

    final PostClickListener clickListener;

    NotificationSendCallback(PostClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public void onResult(boolean status, Void result) {
        if (status) {
            Toaster.showSuccess(clickListener.activity, clickListener.activity.featureHelper.getString
                    ("notification.message.success"));
            // The result is set before closing so that whoever started this screen for a result
            // receives the success code.
            clickListener.activity.setResult(Activity.RESULT_OK);
            clickListener.activity.closeScreen();
        } else {
            clickListener.activity.overlay.setVisibility(View.GONE);
            Toaster.showError(clickListener.activity,
                    clickListener.activity.featureHelper.getString("notification.message.error"));
            clickListener.activity.enableCloseAction();
        }
    }
}
