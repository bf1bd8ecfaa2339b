/*
 * Handles taps on the send button of a NewCompanyMessageFragment. It asks AccessChecker to check
 * access for the fragment's level and hands it a SendMessageTask that holds this listener.
 */
package io.aida.plato.activities.marketplace;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class SendMessageClickListener implements View.OnClickListener {

    final NewCompanyMessageFragment fragment;

    SendMessageClickListener(NewCompanyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AccessChecker.checkAccess(fragment.getActivity(), NewCompanyMessageFragment.getLevel(fragment), new SendMessageTask(this));
    }
}
