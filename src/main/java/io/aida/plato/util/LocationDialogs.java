/*
 * Gets a single location fix for a callback once location access is possible. Without any location
 * permission, it shows the location permission dialog. With location services off, it shows the
 * GPS dialog, whose OK opens the system location settings. Otherwise, it starts a one-shot,
 * navigation-accuracy request through SmartLocation. Both dialogs use localised texts and can't be
 * dismissed without a button.
 */
package io.aida.plato.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import io.aida.plato.base.StringResolver;

public class LocationDialogs {
    public static void showGpsDialog(Context context, StringResolver translator) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(translator.getString("global.message.enable_gps"));
        // Back presses and outside taps can't close the dialog; only a button does.
        builder.setCancelable(false);
        // OK opens the system location source settings, and Cancel only closes the dialog.
        builder.setPositiveButton(translator.getString("global.labels.ok"), new LocationSettingsListener(context));
        builder.setNegativeButton(translator.getString("global.labels.cancel"), new DialogCancelClickListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showLocationPermissionDialog(Context context, StringResolver translator) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(translator.getString("global.message.give_location_permission"));
        builder.setCancelable(false);
        // The negative button's PermissionCancelListener only cancels this dialog.
        builder.setPositiveButton(translator.getString("global.labels.ok"), new LocationPermissionListener(context));
        builder.setNegativeButton(translator.getString("global.labels.cancel"), new PermissionCancelListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void requestLocation(Context context, StringResolver translator, io.nlopez.smartlocation.OnLocationUpdatedListener callback) {
        // ask for the permission when neither fine nor coarse location is granted
        int permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int permission2Result = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either permission is enough to pass this check; for example, coarse alone skips the
        // dialog.
        if (permissionResult != PackageManager.PERMISSION_GRANTED && permission2Result != PackageManager.PERMISSION_GRANTED) {
            LocationDialogs.showLocationPermissionDialog(context, translator);
        } else if (!io.nlopez.smartlocation.SmartLocation.with(context).location().state().locationServicesEnabled()) {
            LocationDialogs.showGpsDialog(context, translator);
        } else {
            // Reached only with a location permission granted and the location services check passing. The
            // callback is attached last, after the request is configured.
            io.nlopez.smartlocation.SmartLocation.LocationControl request = io.nlopez.smartlocation.SmartLocation.with(context).location();
            request.config(io.nlopez.smartlocation.location.config.LocationParams.NAVIGATION);
            // oneFix makes the request deliver one update and stop, instead of tracking
            // continuously.
            request.oneFix();
            request.start(callback);
        }
    }
}
