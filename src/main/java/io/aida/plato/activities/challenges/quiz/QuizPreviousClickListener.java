/*
 * Handles taps on the quiz's previous control by moving the pager back one page and updating the
 * navigation state, doing nothing on the first page.
 */
package io.aida.plato.activities.challenges.quiz;

import android.view.View;

class QuizPreviousClickListener implements View.OnClickListener {

    final ChallengeTaskQuizFragment fragment;

    QuizPreviousClickListener(ChallengeTaskQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int currentPos = fragment.pager.getCurrentItem();
        // On the first page a click does nothing.
        if (currentPos == 0) {
            return;
        }
        // The earlier page is shown without saving the current one; only the next control saves.
        fragment.pager.setCurrentItem(currentPos - 1);
        fragment.updateNavigation(currentPos - 1);
    }

}
