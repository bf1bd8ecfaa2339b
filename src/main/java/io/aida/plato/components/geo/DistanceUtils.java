package io.aida.plato.components.geo;

import android.location.Location;

/**
 * Distance on the earth's surface between two coordinates.
 */
public class DistanceUtils {

    /**
     * Returns the distance in metres between the two points (WGS84 ellipsoid).
     */
    public static float distanceBetween(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }
}
