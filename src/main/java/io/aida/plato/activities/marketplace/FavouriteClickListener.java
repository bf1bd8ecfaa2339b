/*
 * Click handler on the favourite icon. It wraps the add-or-remove toggle in FavouriteStatusAction
 * and passes it to AccessChecker.checkAccess with the fragment's activity and level.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class FavouriteClickListener implements View.OnClickListener {
    FavouriteClickListener(CompanyFragment receiver) {
        this.fragment = receiver;
    }

    final CompanyFragment fragment;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), CompanyFragment.getLevel(fragment), new FavouriteStatusAction(this));
    }
}
