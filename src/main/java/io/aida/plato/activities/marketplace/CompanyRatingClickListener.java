/*
 * Click handler that wraps the rating screen launch in CompanyRatingAction and passes it to
 * AccessChecker.checkAccess with the fragment's activity and level.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class CompanyRatingClickListener implements View.OnClickListener {
    CompanyRatingClickListener(CompanyFragment receiver) {
        this.fragment = receiver;
    }

    final CompanyFragment fragment;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), CompanyFragment.getLevel(fragment), new CompanyRatingAction(this));
    }
}
