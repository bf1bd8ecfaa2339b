/*
 * Shows one fixed point on a Google map once the map is ready. The camera moves to the coordinates
 * given at construction and zooms to level 16. All gestures are turned off so the view cannot be
 * moved, and a single marker is placed on the same point.
 */
package io.aida.plato.activities.workforce;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

 final class MapReadyCallback implements OnMapReadyCallback {

     MapReadyCallback(Double latitude, Double longitude) {
         this.latitude = latitude;
         this.longitude = longitude;
     }

     @Override
     public final void onMapReady(GoogleMap map) {
         // The boxed Double coordinates are unboxed here, so a null latitude or longitude throws a
         // NullPointerException before the camera moves.
         LatLng latLng = new LatLng(((Double) this.latitude).doubleValue(), ((Double) this.longitude).doubleValue());
         map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
         map.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
         Intrinsics.checkExpressionValueIsNotNull(map, "map");
         UiSettings uiSettings = map.getUiSettings();
         Intrinsics.checkExpressionValueIsNotNull(uiSettings, "map.uiSettings");
         // Turning off every gesture stops panning, zooming, tilting and rotating, so the map
         // stays on the marker.
         uiSettings.setAllGesturesEnabled(false);
         com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
         LatLng latLng2 = new LatLng(this.latitude, this.longitude);
         markerOptions.position(latLng2);
         map.addMarker(markerOptions);
     }
    final Double latitude;
    final Double longitude;
}
