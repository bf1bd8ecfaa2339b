package io.aida.plato.activities.marketplace;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import io.aida.plato.model.Company;

/**
 * A tapped marker selects the company it carries as its tag and shows it in the card.
 */
final class MapMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final CompaniesMapFragment fragment;

    MapMarkerClickListener(CompaniesMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() instanceof Company) {
            fragment.setSelectedCompany((Company) marker.getTag());
            fragment.showSelectedCompany();
        }
        // false keeps the map's own behaviour (centre on the marker, show its title)
        return false;
    }
}
