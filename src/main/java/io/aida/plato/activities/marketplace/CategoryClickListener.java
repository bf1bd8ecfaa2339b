/*
 * Handles a click on the rating submit control by passing a SubmitRatingAction to AccessChecker
 * together with the CompanyRatingFragment's level, rather than running it directly.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class CategoryClickListener implements View.OnClickListener {
    final CompanyRatingFragment fragment;

    CategoryClickListener(CompanyRatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level,
                new SubmitRatingAction(this));
    }
}
