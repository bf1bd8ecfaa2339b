/*
 * Every rating change goes through AccessChecker.checkAccess with the fragment's level. The
 * RatingRevealAction it passes carries byUser, so only changes made by the user lead to a submit.
 */
package io.aida.plato.activities.event_calendars;

import android.widget.RatingBar;

import io.aida.plato.util.AccessChecker;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
   
    final  EventCalendarFragment fragment;
   
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean byUser) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new RatingRevealAction(this, byUser));
    }
   
    RatingChangeListener(EventCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
