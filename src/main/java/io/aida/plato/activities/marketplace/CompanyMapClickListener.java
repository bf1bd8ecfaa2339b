/*
 * Click handler built from a company fragment and two nullable coordinates; a click launches a
 * view intent from that fragment.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens directions to the company's location in a maps app.
 */
final class CompanyMapClickListener implements View.OnClickListener {
    final CompanyFragment fragment;
    final Double lat;
    final Double lng;

    CompanyMapClickListener(CompanyFragment fragment, Double lat, Double lng) {
        this.fragment = fragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onClick(View view) {
        // If either coordinate is null, the click does nothing rather than building an address
        // that contains "null".
        if (lat != null && lng != null) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://maps.google.com/maps?daddr=" + lat + "," + lng)));
        }
    }
}
