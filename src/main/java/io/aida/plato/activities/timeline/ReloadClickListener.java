/*
 * Click handler that builds a new ReloadAction on each click and passes it to
 * AccessChecker.checkAccess, with the fragment's activity and level.
 */
package io.aida.plato.activities.timeline;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class ReloadClickListener implements View.OnClickListener {

    final TimelineFragment fragment;

    ReloadClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(fragment.getActivity(), this.fragment.level, new ReloadAction(this));
    }

}
