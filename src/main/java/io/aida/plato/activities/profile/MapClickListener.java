/*
 * Opens a maps URL for the stored coordinates from the fragment; when either coordinate is null, a
 * tap does nothing.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the picked home location in a maps app.
 */
final class MapClickListener implements View.OnClickListener {
    final ProfileEditFragment fragment;
    final Double lat;
    final Double lng;

    MapClickListener(ProfileEditFragment fragment, Double lat, Double lng) {
        this.fragment = fragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onClick(View view) {
        if (lat != null && lng != null) {
            // The Double values are concatenated through toString; for example, lat 12.5 and lng
            // 77.25 give q=12.5,77.25.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://maps.google.com/maps?q=" + lat + "," + lng)));
        }
    }
}
