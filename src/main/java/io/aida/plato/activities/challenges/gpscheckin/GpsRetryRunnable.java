/*
 * Wraps the activity's checkLocationPermission call so the permission and location flow can be
 * rerun later as a Runnable.
 */
package io.aida.plato.activities.challenges.gpscheckin;

final class GpsRetryRunnable implements Runnable {
    final ChallengeTaskGpsCheckinModalActivity activity;

    GpsRetryRunnable(ChallengeTaskGpsCheckinModalActivity gpsCheckinActivity) {
        this.activity = gpsCheckinActivity;
    }

    @Override
    public final void run() {
        this.activity.checkLocationPermission();
    }
}
