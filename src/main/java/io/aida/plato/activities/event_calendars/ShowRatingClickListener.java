/*
 * On click, runs AccessChecker.runIfSignedIn with the fragment's level and the no-op EmptyAction.
 * The task does nothing, so any effect comes from the sign-in check itself.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class ShowRatingClickListener implements View.OnClickListener {
   
    final EventCalendarFragment fragment;
   
    @Override
    public final void onClick(View v) {
        
        AccessChecker.runIfSignedIn(this.fragment.getActivity(), this.fragment.level, EmptyAction.INSTANCE);
        
    }
   
    ShowRatingClickListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
