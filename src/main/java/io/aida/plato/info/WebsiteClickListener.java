/*
 * Click handler that opens the venue's website in a viewer app whenever there is a single venue,
 * adding a scheme first when needed.
 */
package io.aida.plato.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.VenueDetails;

final class WebsiteClickListener implements View.OnClickListener {
    final InfoFragment outer;

    @Override
    public final void onClick(View it) {
        VenueDetails info = outer.getInfoHolder().getSingle();
        if (info != null) {
            String url;
            // Prefix http:// when the website has no http or https scheme
            if (info.getWebsite() != null
                    && (info.getWebsite().startsWith("http://") || info.getWebsite().startsWith("https://"))) {
                url = info.getWebsite();
            } else {
                url = "http://" + info.getWebsite();
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            outer.startActivity(intent);
        }

    }

    WebsiteClickListener(InfoFragment outer) {
        this.outer = outer;
    }
}
