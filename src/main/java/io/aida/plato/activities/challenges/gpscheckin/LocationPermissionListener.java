/*
 * Starts GPS tracking for the check-in activity once the location permission is granted. It
 * rechecks both fine and coarse permissions. It then either subscribes the activity's location
 * listener to GPS updates and seeds the check-in state from the last known fix, or asks the user
 * to enable GPS. Denials go to the base listener's callbacks, which are not overridden here.
 */
package io.aida.plato.activities.challenges.gpscheckin;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionListener extends BasePermissionListener {

    final ChallengeTaskGpsCheckinModalActivity activity;

    LocationPermissionListener(ChallengeTaskGpsCheckinModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; if either permission is missing the
        // method returns without doing anything.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            LocationManager locationManager = activity.getLocationManager();
            if (locationManager == null) {
                Intrinsics.throwNpe();
            }

            if (locationManager.isProviderEnabled("gps")) {
                LocationManager updatesManager = activity.getLocationManager();
                if (updatesManager == null) {
                    Intrinsics.throwNpe();
                }

                // Updates come at most about every 1000 ms and only after a move of at least 1
                // metre, each going to the activity's location listener.
                updatesManager.requestLocationUpdates("gps", 1000L, 1.0F, activity.getLocationListener());
                LocationManager lastLocationManager = activity.getLocationManager();
                if (lastLocationManager == null) {
                    Intrinsics.throwNpe();
                }

                LocationManager providerManager = activity.getLocationManager();
                if (providerManager == null) {
                    Intrinsics.throwNpe();
                }

                // The provider is picked with an empty Criteria and enabledOnly false; a null last
                // location is skipped, leaving the state to the first live update.
                Location lastKnownLocation = lastLocationManager.getLastKnownLocation(providerManager.getBestProvider(new Criteria(), false));
                if (lastKnownLocation != null) {
                    activity.updateCheckInState(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                }
            } else {
                activity.showEnableGpsDialog();
            }
        }

    }
}
