/*
 * Passes each rating the user sets, but not ones set from code, to AccessChecker together with
 * SubmitRatingAction and ResetRatingAction; AccessChecker decides which of them runs.
 */
package io.aida.plato.activities.agenda;

import android.widget.RatingBar;

import io.aida.plato.util.AccessChecker;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final SessionDetailFragment fragment;
    RatingChangeListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // This check also stops ResetRatingAction's own setRating(0.0f) from triggering this
        // listener again.
        if (fromUser) {
            AccessChecker.checkAccess(this.fragment.getActivity(),
                    this.fragment.level,
                    new SubmitRatingAction(this),
                    new ResetRatingAction(this, ratingBar));
        }
    }
}
