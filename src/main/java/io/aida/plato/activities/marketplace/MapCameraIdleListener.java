package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.GoogleMap;

/**
 * When the map camera comes to rest, searches again for companies around the stored coordinates.
 */
final class MapCameraIdleListener implements GoogleMap.OnCameraIdleListener {
    final CompaniesMapFragment fragment;

    MapCameraIdleListener(CompaniesMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        if (fragment.isReady()) {
            fragment.fetchNearbyCompanies();
        }
    }
}
