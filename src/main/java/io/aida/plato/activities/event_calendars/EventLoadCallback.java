/*
 * Receives an event as a JSON string. When the call succeeded and the fragment is ready, it parses
 * the string into an Event, binds the details, hides the loading overlay and shows the scroll
 * container.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.ScrollView;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.components.observablescroll.ObservableScrollView;
import io.aida.plato.model.Event;
import io.aida.plato.util.json.JsonUtils;

public final class EventLoadCallback extends Callback<String> {
   
    final EventCalendarFragment fragment;
    final boolean showRetry;
   
    @Override
    public void onResult(boolean success, String data) {
        if (success && this.fragment.isReady()) {
            this.fragment.setEvent(new Event(JsonUtils.parseObject(data)));
            this.fragment.bindEventDetails();
            View loadingOverlay = this.fragment.loadingOverlay;
            loadingOverlay.setVisibility(View.GONE);
            ScrollView container = (ObservableScrollView) this.fragment.findCachedView(ViewIds.container);
            container.setVisibility(View.VISIBLE);
        } else if (this.fragment.isReady() && this.showRetry) {
            View loadingOverlay = this.fragment.loadingOverlay;
            loadingOverlay.setVisibility(View.GONE);
            View retryOverlay = this.fragment.retryOverlay;
            retryOverlay.setVisibility(View.VISIBLE);
        }
    }
   
    EventLoadCallback(EventCalendarFragment fragment, boolean showRetry) {
        this.fragment = fragment;
        this.showRetry = showRetry;
    }
}
