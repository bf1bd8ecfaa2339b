package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the sponsor's phone number (getCompanyDescription) filled in. ACTION_DIAL
 * places no call itself.
 */
class PhoneClickListener implements View.OnClickListener {

    final SponsorDetailFragment fragment;

    PhoneClickListener(SponsorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The phone card is hidden when the number is empty, so clicks come only with one.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + fragment.sponsor.getCompanyDescription()));
        fragment.startActivity(callIntent);
    }
}
