/*
 * Handles taps on the tweet button by running TwitterShareTask through AccessChecker with the
 * fragment's activity and level; the accounts held here supply the tweet text.
 */
package io.aida.plato.social;

import android.view.View;

import io.aida.plato.model.SocialAccounts;
import io.aida.plato.util.AccessChecker;

class ShareClickListener implements View.OnClickListener {
    final SocialInfoCallback callback;
    final SocialAccounts accounts;

    ShareClickListener(SocialInfoCallback callback, SocialAccounts accounts) {

        this.callback = callback;
        this.accounts = accounts;
    }

    @Override
    public void onClick(View v) {

        AccessChecker.checkAccess(callback.fragment.getActivity(), callback.fragment.level, new TwitterShareTask(this));
    }
}
