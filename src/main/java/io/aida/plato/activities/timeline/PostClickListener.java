/*
 * Checks and sends a notification when Post is tapped. If the level has no attendee identity, or
 * the message is blank after trimming, it shows a toast and enables the close action. Otherwise it
 * shows the overlay and sends the message, adding the image file only when hasImage is set.
 * NotificationSendCallback handles the reply.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.AppPreferences;
import io.aida.plato.util.Toaster;

import java.io.File;

class PostClickListener implements View.OnClickListener {

    final SendNotificationActivity activity;

    PostClickListener(SendNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppPreferences.hasAttendeeIdentity(activity, activity.level)) {
            String message = activity.messageInput.getText().toString().trim();
            // Because of the trim, input such as "   " counts as empty and only produces the
            // validation warning.
            if (!message.isEmpty()) {
                activity.overlay.setVisibility(View.VISIBLE);
                File in = activity.hasImage ? new File(activity.imagePath) : null;
                activity.sender.createNotification(message, in, new NotificationSendCallback(this));
            } else {
                Toaster.showWarning(activity, activity.featureHelper.getString
                        ("notification.message.validation"));
                activity.enableCloseAction();
            }
        } else {
            Toaster.showError(activity, activity.featureHelper.getString("login.alert.message"));
            activity.enableCloseAction();
        }
    }
}
