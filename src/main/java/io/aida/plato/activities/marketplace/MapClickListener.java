package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.rics.india.R;

/**
 * Two uses: on the companies map a tap on the map clears the selected company and hides its card;
 * on the edit form a tap on the map box opens the picked location in a maps app.
 */
final class MapClickListener implements GoogleMap.OnMapClickListener, View.OnClickListener {
    final CompaniesMapFragment mapFragment;
    final EditCompanyFragment editFragment;
    final Double lat;
    final Double lng;

    MapClickListener(CompaniesMapFragment fragment) {
        this.mapFragment = fragment;
        this.editFragment = null;
        this.lat = null;
        this.lng = null;
    }

    MapClickListener(EditCompanyFragment fragment, Double lat, Double lng) {
        this.mapFragment = null;
        this.editFragment = fragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mapFragment != null && mapFragment.isReady()) {
            mapFragment.setSelectedCompany(null);
            mapFragment.requireView().findViewById(R.id.company_item_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (editFragment != null && lat != null && lng != null) {
            editFragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://maps.google.com/maps?daddr=" + lat + "," + lng)));
        }
    }
}
