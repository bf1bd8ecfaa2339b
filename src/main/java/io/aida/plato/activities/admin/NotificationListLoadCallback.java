/*
 * Applies the notification list that NotificationListFragment.onShow fetched to that same
 * fragment.
 */
package io.aida.plato.activities.admin;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.NotificationItemList;

class NotificationListLoadCallback extends Callback<NotificationItemList> {

    final NotificationListFragment owner;

    NotificationListLoadCallback(NotificationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, NotificationItemList items) {
        // Hides the loading view whatever the outcome, so a failed load does not leave it showing.
        owner.loadingView.setVisibility(View.GONE);
        // Results are dropped on failure, or when the fragment reports that it is not ready.
        if (success && owner.isReady()) {
            // An equal list skips the rebuild, so a reload that returns the same items leaves the
            // current adapter in place.
            if (!owner.items.equals(items)) {
                owner.items = items;
                owner.setupList();
            }
        }
    }
}
