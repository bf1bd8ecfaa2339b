/*
 * Click handler that builds a new RefreshAction on each click and passes it to
 * AccessChecker.checkAccess, with the fragment's activity and level.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class RefreshClickListener implements View.OnClickListener {

    final TimelineFragment fragment;

    RefreshClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new RefreshAction(this));
    }

}
