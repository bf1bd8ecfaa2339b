/*
 * Receives the single fix requested for a route card. It first removes all pending callbacks and
 * messages on the adapter's handler, which cancels the timeout. It then posts a RouteLocation on
 * the default EventBus if the card is still waiting, or restores the select button and shows a
 * failure toast when the fix is null.
 */
package io.aida.plato.attendance;

import android.location.Location;
import android.view.View;

import io.aida.plato.util.Toaster;

class LocationFixListener implements io.nlopez.smartlocation.OnLocationUpdatedListener {

    LocationFixListener(LocationCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (owner.owner.adapter.handler != null) {
            owner.owner.adapter.handler.removeCallbacksAndMessages(null);
        }

        if (location != null) {
            if (owner.owner.holder.locationActive) {
                de.greenrobot.event.EventBus.getDefault().post(new RouteLocation(owner.owner.holder.route, location));
            }
        } else {
            Toaster.show(owner.owner.adapter.context, owner.owner.adapter.strings
                    .getString("attendance.labels.location_fail"));
            owner.owner.holder.progress.setVisibility(View.GONE);
            owner.owner.holder.selectButton.setVisibility(View.VISIBLE);
        }
    }

    final LocationCheckCallback owner;
}
