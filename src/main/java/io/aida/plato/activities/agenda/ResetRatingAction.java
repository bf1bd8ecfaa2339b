/*
 * Task that puts the given rating bar back to zero stars. RatingChangeListener hands it to
 * AccessChecker alongside SubmitRatingAction.
 */
package io.aida.plato.activities.agenda;

import android.widget.RatingBar;

import io.aida.plato.util.Task;

class ResetRatingAction implements Task {
    final RatingChangeListener parent;
    final RatingBar ratingBar;
    ResetRatingAction(RatingChangeListener parent, RatingBar ratingBar) {
        this.parent = parent;
        this.ratingBar = ratingBar;
    }
    @Override
    public void execute() {
        ratingBar.setRating(0.0f);
    }
}
