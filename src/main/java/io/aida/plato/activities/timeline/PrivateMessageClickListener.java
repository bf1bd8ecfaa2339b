/*
 * Click handler for the private message button: each click builds a new PrivateMessageAction and
 * passes it to AccessChecker.checkAccess, with the fragment's activity and level.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class PrivateMessageClickListener implements View.OnClickListener {

    final TimelineFragment fragment;

    PrivateMessageClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new PrivateMessageAction(this));
    }

}
