/*
 * Handles a successful notifications reload by marking the feature's notifications read. It writes
 * an {"unread": false} payload through the notifications loader's cache, posts a BadgeHideEvent so
 * the feature's badge can be hidden, and hands the new list to the fragment for display. The
 * response flag is not checked, so every result is treated the same way.
 */
package io.aida.plato.notifications;

import io.aida.plato.activities.navigation.BadgeHideEvent;
import io.aida.plato.api.NotificationsLoader;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.NotificationList;
import io.aida.plato.model.ReadStatus;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.d.sync.RemoteResource;

import de.greenrobot.event.EventBus;

class MarkReadCallback extends ResultHandler<NotificationList> {

    final NotificationsRefreshCallback refreshCallback;

    MarkReadCallback(NotificationsRefreshCallback callback, BaseStarterFragment fragment) {
        super(fragment);
        this.refreshCallback = callback;
    }

    @Override
    public void onResult(boolean response, NotificationList result) {
        // The loader is built from the fragment behind the refresh callback, so it shares that
        // fragment's activity, feature id and level.
        RemoteResource<ReadStatus> cache = new NotificationsLoader(refreshCallback.fragment.getActivity(), refreshCallback.fragment.featureId, refreshCallback.fragment.level);
        JsonBuilder payload = new JsonBuilder();
        payload.put("unread", false);
        cache.loadFromCache(payload.build().toString());
        EventBus.getDefault().post(new BadgeHideEvent(refreshCallback.fragment.featureId));
        refreshCallback.fragment.loadNotifications(result);
    }
}
