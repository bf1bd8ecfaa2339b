/*
 * Checks refreshed account info against the fragment's copy and, only when it differs, stores it
 * and reruns loadSocialInfo.
 */
package io.aida.plato.social;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SocialAccounts;

class SocialInfoLoadCallback extends Callback<SocialAccounts> {
    final SocialFeedFragment fragment;

    SocialInfoLoadCallback(SocialFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SocialAccounts result) {
        // Failed loads and fragments that are not ready are ignored.
        if (success && fragment.isReady()) {
            if (fragment.accounts.equals(result))
                return;
            fragment.accounts = result;
            fragment.loadSocialInfo();
        }
    }
}
