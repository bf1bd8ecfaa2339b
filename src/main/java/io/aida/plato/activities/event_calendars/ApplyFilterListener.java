/*
 * On click, posts the filter fragment adapter's current category and location selections as a
 * FilterChangedEvent on the default EventBus.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class ApplyFilterListener implements View.OnClickListener {
    final EventFilterFragment fragment;

    ApplyFilterListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The filters are read at click time, so they include every toggle made since the list was
        // shown.
        de.greenrobot.event.EventBus.getDefault().post(new FilterChangedEvent(this.fragment.adapter.getCategoryFilter(), this.fragment.adapter.getLocationFilter()));
    }
}
