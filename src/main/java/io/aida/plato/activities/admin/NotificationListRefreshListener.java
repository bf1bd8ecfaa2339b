/*
 * Lets NotificationListAdapter ask its fragment to reload after a publish succeeds, by rerunning
 * the fragment's onShow.
 */
package io.aida.plato.activities.admin;

class NotificationListRefreshListener implements NotificationListAdapter.ApplyCallback {

    final NotificationListFragment owner;

    NotificationListRefreshListener(NotificationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void apply() {
        owner.onShow();
    }
}
