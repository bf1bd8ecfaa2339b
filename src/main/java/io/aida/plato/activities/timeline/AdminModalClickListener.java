/*
 * Click handler for the admin modal button: each click builds a new AdminModalAction and passes it
 * to AccessChecker.checkAccess, with the fragment's activity and level.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class AdminModalClickListener implements View.OnClickListener {

    final TimelineFragment fragment;

    AdminModalClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new AdminModalAction(this));
    }

}
