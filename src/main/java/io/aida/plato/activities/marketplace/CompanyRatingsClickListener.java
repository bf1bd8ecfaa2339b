/*
 * Opens CompanyRatingsModalActivity for the company currently shown in CompanyFragment. It passes
 * the fragment's level and the company's string form as intent extras.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.model.Company;
import io.aida.plato.util.IntentBuilder;
import kotlin.jvm.internal.Intrinsics;

final class CompanyRatingsClickListener implements View.OnClickListener {
    final CompanyFragment fragment;

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(this.fragment.getActivity(), CompanyRatingsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", CompanyFragment.getLevel(this.fragment));
        Company company = CompanyFragment.getCompany(this.fragment);
        // A company must be loaded and the fragment must be attached to an activity; otherwise the
        // tap throws a NullPointerException instead of opening the screen.
        if (company != null) {
            builder.put("company", company.toString());
            builder.apply();
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    CompanyRatingsClickListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }
}
