/*
 * Forwards each location fix to the check-in activity as a latitude and longitude pair through
 * updateCheckInState; provider and status changes are accepted but ignored.
 */
package io.aida.plato.activities.challenges.gpscheckin;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class GpsLocationListener implements LocationListener {

    final ChallengeTaskGpsCheckinModalActivity activity;

    @Override
    public void onLocationChanged(Location location) {
        // Kotlin's Intrinsics check throws if the platform passes null, before any coordinate is
        // read.
        Intrinsics.checkParameterIsNotNull(location, "location");
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        activity.updateCheckInState(latitude, longitude);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Only the non-null check runs, so disabling the provider leaves the check-in state
        // unchanged.
        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Intrinsics.checkParameterIsNotNull(provider, "provider");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Intrinsics.checkParameterIsNotNull(provider, "provider");
        Intrinsics.checkParameterIsNotNull(extras, "extras");
    }

    GpsLocationListener(ChallengeTaskGpsCheckinModalActivity activity) {
        this.activity = activity;
    }
}
