/*
 * Click handler on a company screen that starts a send intent. The intent is addressed to the
 * company's email and carries an empty subject and body.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class CompanyEmailClickListener implements View.OnClickListener {
    CompanyEmailClickListener(CompanyFragment receiver) {
        this.fragment = receiver;
    }

    final CompanyFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The address goes into the mailto data and also into EXTRA_EMAIL as a one-element array,
        // both read from the fragment's company.
        intent.setData(Uri.parse("mailto:" + CompanyFragment.getCompany(fragment).getEmail()));
        intent.setType("message/rfc822");
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put(Intent.EXTRA_EMAIL, new String[]{CompanyFragment.getCompany(fragment).getEmail()});
        intentBuilder.put(Intent.EXTRA_SUBJECT, "");
        intentBuilder.put(Intent.EXTRA_TEXT, "");
        intentBuilder.apply();
        fragment.getActivity().startActivity(intent);
    }
}
