/*
 * Handles taps on the create-company button of MyCompaniesFragment. It runs an access check for
 * the fragment's level, with EditCompanyTask as the work to run.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class EditCompanyClickListener implements View.OnClickListener {
    final MyCompaniesFragment fragment;

    @Override
    public final void onClick(View it) {
        AccessChecker.checkAccess(this.fragment.getActivity(), MyCompaniesFragment.getLevel(this.fragment), new EditCompanyTask(this));
    }

    EditCompanyClickListener(MyCompaniesFragment fragment) {
        this.fragment = fragment;
    }
}
