/*
 * Starts NewMessageAction from the new-message button by handing it to AccessChecker with the
 * fragment's level, instead of running it directly.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class NewMessageClickListener implements View.OnClickListener {
    final CompanyMessagesFragment fragment;

    NewMessageClickListener(CompanyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AccessChecker.checkAccess(fragment.getActivity(), CompanyMessagesFragment.getLevel(fragment),
                new NewMessageAction(this));
    }
}
