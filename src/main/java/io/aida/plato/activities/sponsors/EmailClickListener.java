/*
 * Opens an email composer when the sponsor's email card is tapped, addressed to the value from the
 * sponsor's getCompanyName(), which is the same text the detail screen shows in that card.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class EmailClickListener implements View.OnClickListener {

    final SponsorDetailFragment fragment;

    EmailClickListener(SponsorDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:" + fragment.sponsor.getCompanyName()));
        emailIntent.setType("message/rfc822");
        IntentBuilder builder = new IntentBuilder(emailIntent);
        // EXTRA_EMAIL takes a String array of recipients, so the single address is wrapped in a
        // one-element array; the subject and body start empty.
        builder.put(Intent.EXTRA_EMAIL, new String[]{fragment.sponsor.getCompanyName()});
        builder.put(Intent.EXTRA_SUBJECT, "");
        builder.put(Intent.EXTRA_TEXT, "");
        builder.apply();
        fragment.getActivity().startActivity(emailIntent);
    }
}
