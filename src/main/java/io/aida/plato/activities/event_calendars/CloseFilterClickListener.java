/*
 * Click handler for the filter close button; it reaches the month fragment through the
 * FilterButtonClickListener that created it and resets its filter views.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

final class CloseFilterClickListener implements View.OnClickListener {

    final FilterButtonClickListener parent;

    CloseFilterClickListener(FilterButtonClickListener clickListener) {
        parent = clickListener;
    }

    @Override public final void onClick(View it) {
        parent.parent.resetFilterViews();
    }
}
