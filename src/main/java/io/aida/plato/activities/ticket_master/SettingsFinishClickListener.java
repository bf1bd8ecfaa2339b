/*
 * Closes TMSettingsActivity on click; the exit flow through ExitConfirmCallback instead finishes
 * it with RESULT_OK.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class SettingsFinishClickListener implements View.OnClickListener {
    final TMSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    SettingsFinishClickListener(TMSettingsActivity activity) {
        this.activity = activity;
    }
}
