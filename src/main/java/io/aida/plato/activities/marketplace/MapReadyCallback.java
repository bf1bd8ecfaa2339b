package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.model.LatLng;

final class MapReadyCallback implements com.google.android.gms.maps.e_2 {
    @Override
    public final void a(com.google.android.gms.maps.c_2 map) {
        // Unboxing the Double fields throws NullPointerException if either coordinate is null.
        double lat = latitude;
        double lon = longitude;
        LatLng latLng = new LatLng(lat, lon);
        map.a(com.google.android.gms.maps.b_2.a(latLng));
        map.a(com.google.android.gms.maps.b_2.a(16.0F));
        com.google.android.gms.maps.h_2 ui = map.d();
        ui.a(false);
        com.google.android.gms.maps.model.d_2 placeMarker = new com.google.android.gms.maps.model.d_2();
        placeMarker.a(new LatLng(latitude, longitude));
        map.a(placeMarker);
    }

    MapReadyCallback(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    final Double latitude;
    final Double longitude;
}
