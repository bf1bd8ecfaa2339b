package io.aida.plato.activities.event_calendars;

import com.google.android.gms.maps.b_2;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.e_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d_2;

/**
 * Map-ready callback for LocationFragment, which creates it with both coordinates already checked.
 */
class LocationMapCallback implements e_2 {
    final LocationFragment owner;
    final Double latitude;
    final Double longitude;

    LocationMapCallback(LocationFragment owner, Double latitude, Double longitude) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void a(c_2 googleMap) {

        // LatLng takes primitive doubles, so a null coordinate would throw while unboxing here and
        // again for the marker.
        googleMap.a(b_2.a(new LatLng(this.latitude, this.longitude)));
        googleMap.a(b_2.a(16.0F));
        googleMap.d().a(false);

        d_2 markerOptions = new d_2();
        markerOptions.a(new LatLng(this.latitude, this.longitude));
        googleMap.a(markerOptions);
    }
}
