/*
 * On click, clears both the category and the location selections in the filter fragment's adapter;
 * FilterLoadCallback attaches it to the floating filter button.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

class ClearFilterListener implements View.OnClickListener {
    final FilterLoadCallback callback;

    ClearFilterListener(FilterLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.fragment.adapter.resetFilters();
    }
}
