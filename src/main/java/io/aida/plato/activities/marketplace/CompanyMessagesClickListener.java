/*
 * Click handler that does not open the messages screen itself. It hands a CompanyMessagesAction to
 * AccessChecker.checkAccess together with the fragment's activity and level.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class CompanyMessagesClickListener implements View.OnClickListener {
    CompanyMessagesClickListener(CompanyFragment receiver) {
        this.fragment = receiver;
    }

    final CompanyFragment fragment;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), CompanyFragment.getLevel(fragment), new CompanyMessagesAction(this));
    }
}
