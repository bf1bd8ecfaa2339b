/*
 * Runs when a draft notification card's publish action fires. It asks the owning adapter's
 * repository to publish that notification by id, and SendNotificationCallback reports the outcome.
 */
package io.aida.plato.activities.admin;

import io.aida.plato.api.Callback;
import io.aida.plato.model.NotificationItem;

class NotificationItemCallback extends Callback<NotificationItem> {

    final NotificationListAdapter owner;

    NotificationItemCallback(NotificationListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, NotificationItem object) {
        // This callback is passed along so the result handler can reach the adapter's context,
        // strings and refresh hook through owner.
        owner.repository.publishNotification(object.getId(), new SendNotificationCallback(this));
    }

}
