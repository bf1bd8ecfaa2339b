/*
 * Runs after the check-in confirmation for a route card. On a positive answer, it marks the card
 * as waiting, replaces the select button with a spinner, and requests one location fix through
 * SmartLocation. It also schedules LocationTimeoutTask for 20000 ms later. LocationFixListener
 * cancels that timeout when a fix arrives; when no fix arrives, the timeout clears the waiting
 * flag.
 */
package io.aida.plato.attendance;

import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class LocationCheckCallback extends Callback<Void> {

    LocationCheckCallback(CheckinButtonListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Void result) {
        if (success) {
            CheckinRoutesAdapter.CheckinRouteHolder holder = owner.holder;
            owner.holder.locationActive = true;
            holder.progress.setVisibility(ProgressBar.VISIBLE);
            holder.selectButton.setVisibility(Button.GONE);
            Toaster.showLong(owner.adapter.context, owner.adapter.strings.getString("attendance.labels.location_wait"));

            io.nlopez.smartlocation.SmartLocation.LocationControl builder = io.nlopez.smartlocation.SmartLocation.with(owner.adapter.context).location();
            // With oneFix, the listener receives a single update rather than a continuous stream.
            builder.oneFix();
            builder.config(io.nlopez.smartlocation.location.config.LocationParams.NAVIGATION);
            builder.start(new LocationFixListener(this));
            // The handler is kept on the adapter so LocationFixListener can cancel the timeout. Only
            // the most recently created handler is reachable there.
            owner.adapter.handler = new Handler();
            owner.adapter.handler.postDelayed(new LocationTimeoutTask(this), 20000L);
        }
    }

    final CheckinButtonListener owner;
}
