/*
 * Click handler that opens directions to the venue's coordinates through a Google Maps URL, only
 * when both latitude and longitude are non-null.
 */
package io.aida.plato.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.VenueDetails;

final class MapClickListener implements View.OnClickListener {
    final InfoFragment outer;

    @Override
    public final void onClick(View it) {
        VenueDetails info = outer.getInfoHolder().getSingle();
        if (info != null && info.getLat() != null && info.getLng() != null) {
            // Example: latitude 12.5 and longitude 77.5 give a URL ending in daddr=12.5,77.5.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://maps.google.com/maps?daddr=" + info.getLat() + "," + info.getLng()));
            outer.startActivity(intent);
        }

    }

    MapClickListener(InfoFragment outer) {
        this.outer = outer;
    }
}
