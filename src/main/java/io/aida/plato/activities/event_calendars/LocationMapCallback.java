/*
 * Draws a fixed map once it is ready. It centres the camera on the stored coordinates, zooms to
 * level 16 and turns off every gesture, so the map cannot be panned or zoomed. It then adds one
 * marker at the same point. The Double coordinates are unboxed each time a LatLng is built.
 */
package io.aida.plato.activities.event_calendars;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class LocationMapCallback implements OnMapReadyCallback {
    final LocationFragment owner;
    final Double latitude;
    final Double longitude;

    LocationMapCallback(LocationFragment owner, Double latitude, Double longitude) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(this.latitude, this.longitude)));
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        // With gestures off, taps on the map do nothing; LocationFragment puts a separate click
        // listener on the map container.
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(this.latitude, this.longitude));
        googleMap.addMarker(markerOptions);
    }
}
