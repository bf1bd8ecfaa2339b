/*
 * Opens the read-only company modal for the company currently selected on the map fragment. It
 * passes the fragment's level and the company, serialised with toString, as intent extras. With no
 * selection, a tap does nothing.
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.model.BaseModel;
import io.aida.plato.util.IntentBuilder;
import kotlin.jvm.internal.Intrinsics;

final class OpenCompanyClickListener implements View.OnClickListener {
    final CompaniesMapFragment fragment;

    @Override
    public final void onClick(View it) {
        // The selection is read again below; that second read is checked separately and throws a
        // NullPointerException if it is null.
        if(this.fragment.getSelectedCompany() != null) {
            Intent intent = new Intent(this.fragment.getActivity(), CompanyModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", this.fragment.level);
            BaseModel selectedCompany = this.fragment.getSelectedCompany();
            if(selectedCompany == null) {
                Intrinsics.throwNpe();
            }

            intentBuilder.put("company", selectedCompany.toString());
            intentBuilder.apply();
            Activity activity = this.fragment.getActivity();
            // A fragment with no activity throws a NullPointerException here instead of starting
            // the modal.
            if(activity == null) {
                Intrinsics.throwNpe();
            }

            activity.startActivity(intent);
        }

    }

    OpenCompanyClickListener(CompaniesMapFragment fragment) {
        this.fragment = fragment;
    }
}
