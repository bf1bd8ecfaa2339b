/*
 * Task that AccessChecker can run after the user moves the rating bar. It sends the rating at
 * once, then fades the feedback submit panel in over 300 ms if the panel is GONE.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.util.Task;

class SubmitRatingAction implements Task {
    final RatingChangeListener parent;
    SubmitRatingAction(RatingChangeListener parent) {
        this.parent = parent;
    }
    @Override
    public void execute() {
        parent.fragment.submitRating();
        if (parent.fragment.ratingSubmitContainer.getVisibility() == View.GONE) {
            com.easyandroidanimations.library.FadeInAnimation animator = new com.easyandroidanimations.library.FadeInAnimation(parent.fragment.ratingSubmitContainer);
            animator.setDuration(300L);
            animator.animate();
        }
    }
}
