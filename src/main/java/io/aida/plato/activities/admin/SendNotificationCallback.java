/*
 * Reports the result of publishing a notification, using the NotificationListAdapter reached
 * through the NotificationItemCallback that started it.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class SendNotificationCallback extends Callback<Void> {

    final NotificationItemCallback owner;

    SendNotificationCallback(NotificationItemCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Void object) {
        if (success) {
            // owner.owner is the adapter. Its applyCallback reruns the fragment's onShow, so the
            // list reloads before the success toast shows.
            owner.owner.applyCallback.apply();
            Toaster.show(owner.owner.context, owner.owner.listSetup.getString("admin.message.noti_success"));
        } else {
            // On failure nothing reloads, and only the failure message is shown.
            Toaster.show(owner.owner.context, owner.owner.listSetup.getString("admin.message.noti_failed"));
        }
    }

}
