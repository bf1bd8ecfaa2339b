/*
 * Pre-fills the rating bar and feedback text from feedback already stored for the current session.
 * With none stored, the inputs are left as they are.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.model.Feedback;
import io.aida.plato.util.Task;

class SessionRatingTask implements Task {
    final SessionDetailFragment fragment;

    SessionRatingTask(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        Feedback feedback = fragment.ratingSender.findById(fragment.session.getIdentity());
        if (feedback != null) {
            fragment.ratingBar.setRating(feedback.getRatingValue().floatValue());
            fragment.feedbackEdit.setText(feedback.getFeedback());
        }
    }
}
