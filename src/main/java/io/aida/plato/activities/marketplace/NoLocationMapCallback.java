package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * With no device location known, the companies map opens on the fragment's default coordinates.
 */
final class NoLocationMapCallback implements OnMapReadyCallback {
    final LocationPermissionListener listener;

    NoLocationMapCallback(LocationPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        listener.fragment.moveMapToLocation(googleMap, null);
    }
}
