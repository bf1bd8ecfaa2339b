/*
 * On tap, hands UpVoteAction to AccessChecker with the fragment's activity and level, so the vote
 * runs through that check rather than directly.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class UpVoteClickListener implements View.OnClickListener {

    final PostCommentsFragment fragment;

    UpVoteClickListener(PostCommentsFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new UpVoteAction(this));
    }
}
