package io.aida.plato.activities.workforce;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

 /**
  * Centres a map on one point and places a marker there. Both coordinates are unboxed, so a null
  * latitude or longitude throws NullPointerException.
  */
 final class MapReadyCallback implements OnMapReadyCallback {

     MapReadyCallback(Double latitude, Double longitude) {
         this.latitude = latitude;
         this.longitude = longitude;
     }

     @Override
     public final void onMapReady(GoogleMap map) {
         LatLng latLng = new LatLng(((Double) this.latitude).doubleValue(), ((Double) this.longitude).doubleValue());
         map.a(CameraUpdateFactory.newLatLng(latLng));
         map.a(CameraUpdateFactory.a(16.0f));
         Intrinsics.checkExpressionValueIsNotNull(map, "map");
         UiSettings uiSettings = map.getUiSettings();
         Intrinsics.checkExpressionValueIsNotNull(uiSettings, "map.uiSettings");
         uiSettings.a(false);
         com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
         // The marker uses the same coordinates as the camera.
         LatLng latLng2 = new LatLng(this.latitude, this.longitude);
         markerOptions.a(latLng2);
         map.a(markerOptions);
     }
    final Double latitude;
    final Double longitude;
}
