/*
 * Turns a ready Google map into a fixed preview of one point. The map is centred on the given
 * coordinates at zoom 16, all gestures are off, and a marker sits on the point.
 */
package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.model.LatLng;

final class MapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback {
    @Override
    public final void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        // Both coordinates must be non-null, because unboxing a null Double throws a
        // NullPointerException.
        double lat = latitude;
        double lon = longitude;
        LatLng latLng = new LatLng(lat, lon);
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng));
        // The zoom is applied as a second camera update, after the map is centred.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(16.0F));
        com.google.android.gms.maps.UiSettings ui = map.getUiSettings();
        // With gestures off, the user cannot pan or zoom away from the marker.
        ui.setAllGesturesEnabled(false);
        com.google.android.gms.maps.model.MarkerOptions placeMarker = new com.google.android.gms.maps.model.MarkerOptions();
        placeMarker.position(new LatLng(latitude, longitude));
        map.addMarker(placeMarker);
    }

    MapReadyCallback(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    final Double latitude;
    final Double longitude;
}
