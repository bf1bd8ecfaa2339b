/*
 * Runs on the adapter's handler 20 seconds after a location request when no fix has cancelled it.
 * It reports failure and returns the card to its select state with the spinner hidden.
 */
package io.aida.plato.attendance;

import android.widget.Button;
import android.widget.ProgressBar;

import io.aida.plato.util.Toaster;

class LocationTimeoutTask implements Runnable {

    LocationTimeoutTask(LocationCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CheckinRoutesAdapter.CheckinRouteHolder holder = owner.owner.holder;
        // Clearing locationActive makes LocationFixListener drop any fix that arrives after the
        // timeout.
        holder.locationActive = false;
        Toaster.show(owner.owner.adapter.context, owner.owner.adapter.strings.getString("attendance.labels.location_fail"));
        holder.progress.setVisibility(ProgressBar.GONE);
        holder.selectButton.setVisibility(Button.VISIBLE);
    }

    final LocationCheckCallback owner;
}
