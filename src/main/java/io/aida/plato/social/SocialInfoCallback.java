/*
 * Applies loaded social account info: the floating menu is hidden when there are no Twitter
 * entries and shown otherwise, and the tweet button gets a ShareClickListener holding this info.
 */
package io.aida.plato.social;

import android.view.View;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SocialAccounts;

class SocialInfoCallback extends ResultHandler<SocialAccounts> {
    final SocialFeedFragment fragment;

    SocialInfoCallback(SocialFeedFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SocialAccounts info) {
        if (info.getTwitter().isEmpty()) {
            fragment.menu.setVisibility(View.GONE);
        } else {
            fragment.menu.setVisibility(View.VISIBLE);
        }
        fragment.tweetButton.setOnClickListener(new ShareClickListener(this, info));
    }
}
