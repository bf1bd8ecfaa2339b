/*
 * Closes the location picker screen, TMSelectLocationActivity, when the view this listener is
 * attached to is clicked.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;

final class SelectLocationFinishClickListener implements View.OnClickListener {
    final TMSelectLocationActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    SelectLocationFinishClickListener(TMSelectLocationActivity activity) {
        this.activity = activity;
    }
}
