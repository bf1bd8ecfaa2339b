/*
 * Opens the phone dialer with the current company's phone number, taken from CompanyFragment,
 * already filled in.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.Company;

final class DialClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        StringBuilder builder = (new StringBuilder()).append("tel:");
        Company company = CompanyFragment.getCompany(fragment);
        // The number is appended after "tel:", so a phone of 12345 gives the URI tel:12345.
        // ACTION_DIAL only fills in the dialer and does not place the call.
        Uri uri = Uri.parse(builder.append(company.getPhone()).toString());
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        Activity activity = fragment.getActivity();
        activity.startActivity(intent);
    }

    DialClickListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    final CompanyFragment fragment;
}
