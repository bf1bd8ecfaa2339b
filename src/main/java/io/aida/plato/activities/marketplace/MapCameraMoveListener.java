/*
 * Runs for every camera movement step, so the stored coordinates are overwritten many times during
 * a drag and only the last target before the camera stops remains.
 */
package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Keeps the fragment's search coordinates on the camera target while the map moves.
 */
final class MapCameraMoveListener implements GoogleMap.OnCameraMoveListener {
    final CompaniesMapFragment fragment;
    final GoogleMap googleMap;

    MapCameraMoveListener(CompaniesMapFragment fragment, GoogleMap googleMap) {
        this.fragment = fragment;
        this.googleMap = googleMap;
    }

    @Override
    public void onCameraMove() {
        // Reads the camera of the map passed in at construction.
        LatLng target = googleMap.getCameraPosition().target;
        fragment.setLatitude(target.latitude);
        fragment.setLongitude(target.longitude);
    }
}
