/*
 * Shows a fixed, non-interactive map of one point. When the map is ready it centres the camera on
 * the stored coordinates, zooms to level 16, turns off all gestures and places a marker on that
 * point.
 */
package io.aida.plato.activities.workforce;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.jvm.internal.Intrinsics;

final class LocationMapCallback implements OnMapReadyCallback {
    final double latitude;
    final double longitude;

    @Override
    public final void onMapReady(GoogleMap map) {
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        // Centring and zoom are separate moves. zoomTo keeps the current target, so the point
        // stays centred at zoom 16.
        map.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        Intrinsics.checkExpressionValueIsNotNull(map, "map");
        UiSettings uiSettings = map.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "map.uiSettings");
        // With gestures off, the user cannot pan or zoom away from the marker.
        uiSettings.setAllGesturesEnabled(false);
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(latitude, longitude));
        map.addMarker(options);
    }

    LocationMapCallback(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
