/*
 * Finishes the first notifications load: it gives the fragment a new vertical layout manager,
 * fills the list with the result, and then switches the fragment to its content state.
 */
package io.aida.plato.notifications;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.NotificationList;

class NotificationsLoadCallback extends ResultHandler<NotificationList> {


    final NotificationsFragment fragment;

    NotificationsLoadCallback(NotificationsFragment fragment, BaseStarterFragment starter) {
        super(starter);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean response, NotificationList result) {
        // The layout manager has to exist before loadNotifications, which passes it to both the
        // scroll listener and the recycler view.
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.loadNotifications(result);
        fragment.showContent();
    }

}
