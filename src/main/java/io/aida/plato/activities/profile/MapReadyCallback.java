/*
 * Centres a ready Google map on one point at zoom 16, drops a single marker there and turns the
 * map toolbar off.
 */
package io.aida.plato.activities.profile;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class MapReadyCallback implements OnMapReadyCallback {
   final ProfileEditFragment owner;
   /**
    * Both must be non-null: doubleValue is called on them, which throws on null.
    */
   final Double latitude;
   final Double longitude;

   MapReadyCallback(ProfileEditFragment owner, Double latitude, Double longitude) {
      this.owner = owner;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public void onMapReady(GoogleMap googleMap) {
      googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.latitude.doubleValue(), this.longitude.doubleValue())));
      // A second move: newLatLng sets only the centre and keeps the zoom, zoomTo sets only the
      // zoom and keeps the centre.
      googleMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
      UiSettings uiSettings = googleMap.getUiSettings();
      // Hides the map toolbar that tapping the marker would otherwise show.
      uiSettings.setMapToolbarEnabled(false);
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.position(new LatLng(this.latitude.doubleValue(), this.longitude.doubleValue()));
      googleMap.addMarker(markerOptions);
   }
}
