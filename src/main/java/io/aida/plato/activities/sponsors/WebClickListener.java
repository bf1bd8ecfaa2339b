/*
 * Opens a browser view for the value from the sponsor's getCompanyIndustry(), which is the text
 * shown in the detail screen's web card.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebClickListener implements View.OnClickListener {

    final SponsorDetailFragment fragment;

    WebClickListener(SponsorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String url;
        if (fragment.sponsor.getCompanyIndustry() != null && (fragment.sponsor.getCompanyIndustry().startsWith("http://") || fragment.sponsor.getCompanyIndustry().startsWith("https://"))) {
            url = fragment.sponsor.getCompanyIndustry();
        } else {
            url = "http://" + fragment.sponsor.getCompanyIndustry();
        }
        Intent viewIntent =
                new Intent("android.intent.action.VIEW",
                        Uri.parse(url));
        fragment.startActivity(viewIntent);
    }
}
