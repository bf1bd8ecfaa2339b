package io.aida.plato.activities.marketplace;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Centres the companies map on the last known device location once the map is ready.
 */
final class KnownLocationMapCallback implements OnMapReadyCallback {
    final LocationPermissionListener listener;
    final Location location;

    KnownLocationMapCallback(LocationPermissionListener listener, Location location) {
        this.listener = listener;
        this.location = location;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        listener.fragment.moveMapToLocation(googleMap, location);
    }
}
