/*
 * Closes the analytics screen when the view this listener is set on is clicked; it keeps no other
 * state.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class AnalyticsCloseClickListener implements View.OnClickListener {
    final TMAnalyticsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    AnalyticsCloseClickListener(TMAnalyticsActivity activity) {
        this.activity = activity;
    }
}
