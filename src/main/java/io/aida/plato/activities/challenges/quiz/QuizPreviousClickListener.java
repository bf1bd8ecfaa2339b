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
        // Moves back one page and restyles the navigation for that page.
        fragment.pager.setCurrentItem(currentPos - 1);
        fragment.updateNavigation(currentPos - 1);
    }

}
