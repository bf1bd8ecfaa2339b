/*
 * A click on the schedule card passes a ScheduleAction to AccessChecker.checkAccess with the
 * fragment's activity and level.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class ScheduleClickListener implements View.OnClickListener {
    final PresentationFragment fragment;

    ScheduleClickListener(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new ScheduleAction(this));
    }

}
