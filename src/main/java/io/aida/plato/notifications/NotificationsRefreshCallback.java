/*
 * Finishes a notifications fetch. It always stops the refresh indicator when there is one, and
 * only on success does it start a reload through MarkReadCallback, which marks the items read and
 * refills the list.
 */
package io.aida.plato.notifications;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.NotificationList;

class NotificationsRefreshCallback extends Callback<NotificationList> {

    final NotificationsFragment fragment;
    final RefreshCompleteHandler handler;

    NotificationsRefreshCallback(NotificationsFragment fragment, RefreshCompleteHandler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onResult(boolean success, NotificationList result) {
        // The handler is null when the fetch came from onShow and not from a pull-to-refresh.
        if(handler != null) {
            handler.onComplete();
        }
        if(success) {
            fragment.dataSource.load(new MarkReadCallback(this, fragment));
        }
    }
}
