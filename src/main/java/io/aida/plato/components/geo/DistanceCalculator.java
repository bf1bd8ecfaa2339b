package io.aida.plato.components.geo;

/**
 * Great-circle distance (haversine formula) between two coordinates.
 */
public class DistanceCalculator {

    private static final double EARTH_RADIUS_METRES = 6371000d;

    /**
     * Returns the distance in metres between the two points.
     */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLon = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return EARTH_RADIUS_METRES * c;
    }
}
