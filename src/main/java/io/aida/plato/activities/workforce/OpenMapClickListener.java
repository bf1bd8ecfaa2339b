/*
 * Shows the place picked for a new job in a maps app, using coordinates fixed at creation.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the place picked for a new job in a maps app.
 */
final class OpenMapClickListener implements View.OnClickListener {
    final NewJobFragment fragment;
    /**
     * These are primitive doubles, so there is no null case and every click opens the map.
     */
    final double lat;
    final double lng;

    OpenMapClickListener(NewJobFragment fragment, double lat, double lng) {
        this.fragment = fragment;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onClick(View view) {
        // q= marks a place, not a route: 12.5 and 77.25 give q=12.5,77.25.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://maps.google.com/maps?q=" + lat + "," + lng)));
    }
}
