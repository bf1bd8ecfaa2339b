package io.aida.plato.activities.challenges.gpscheckin;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import m.e.b.i_2;

/**
 * Passes each GPS fix to the activity's distance update; provider and status callbacks do nothing
 * beyond the i_2.b calls.
 */
public final class GpsLocationListener implements LocationListener {

    final ChallengeTaskGpsCheckinModalActivity activity;

    @Override
    public void onLocationChanged(Location location) {
        i_2.b(location, "location");
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // Every fix is used as delivered; no accuracy or age filter is applied here.
        ChallengeTaskGpsCheckinModalActivity.updateDistance(activity, latitude, longitude);
    }

    @Override
    public void onProviderDisabled(String provider) {
        i_2.b(provider, "provider");
    }

    @Override
    public void onProviderEnabled(String provider) {
        i_2.b(provider, "provider");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        i_2.b(provider, "provider");
        i_2.b(extras, "extras");
    }

    GpsLocationListener(ChallengeTaskGpsCheckinModalActivity activity) {
        this.activity = activity;
    }
}
