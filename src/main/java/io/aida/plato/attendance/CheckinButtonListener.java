/*
 * Handles a tap on a route card's select button. It requires at least one location permission,
 * then enabled location services, and only then asks the user to confirm check-in at that card's
 * route. The answer goes to LocationCheckCallback, which reads the holder and adapter kept here.
 */
package io.aida.plato.attendance;

import android.content.pm.PackageManager;
import android.view.View;

import io.aida.plato.util.ConfirmDialogs;
import io.aida.plato.util.LocationDialogs;

class CheckinButtonListener implements View.OnClickListener {

    CheckinButtonListener(CheckinRoutesAdapter.CheckinRouteHolder holder, CheckinRoutesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The permission dialog appears only when both fine and coarse permissions are missing;
        // either one alone lets the tap continue.
        if ((androidx.core.content.ContextCompat.checkSelfPermission(adapter.context, "android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) && (androidx.core.content.ContextCompat.checkSelfPermission(adapter.context,
                "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED)) {
            LocationDialogs.showLocationPermissionDialog(adapter.context, adapter.strings);
            return;
        }

        // With location services off, the GPS dialog replaces the confirmation and nothing else
        // happens.
        if (!(io.nlopez.smartlocation.SmartLocation.with(adapter.context)).location().state().locationServicesEnabled()) {
            LocationDialogs.showGpsDialog(adapter.context, adapter.strings);
            return;
        }

        ConfirmDialogs.confirm(adapter.context, adapter.host,
                adapter.strings.getString("attendance.labels.confirm_checkin_title"),
                adapter.strings.getString("attendance.labels.confirm_checkin_message") + " " + holder.route
                        .getTitle(),
                new LocationCheckCallback(this)
        );
    }

    final CheckinRoutesAdapter.CheckinRouteHolder holder;
    final CheckinRoutesAdapter adapter;
}
