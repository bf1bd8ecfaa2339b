/*
 * Opens the organisation's banner link with a view intent when the banner is tapped, and does
 * nothing when the link is empty.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BannerLinkClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        String linkUrl = activity.organisation.getBanner().getLinkUrl();
        boolean isEmpty = linkUrl.length() == 0;
        if (!isEmpty) {
            // Links without a scheme are opened as http
            if (!kotlin.text.StringsKt.startsWith(linkUrl, "http://", false) && !kotlin.text.StringsKt.startsWith(linkUrl, "https://", false)) {
                linkUrl = "http://" + linkUrl;
            }

            // A VIEW intent with the parsed URI lets the system pick the app that handles the
            // link.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkUrl));
            activity.startActivity(intent);
        }

    }

    BannerLinkClickListener(MarketplaceNavigationActivity activity) {
        this.activity = activity;
    }
}
