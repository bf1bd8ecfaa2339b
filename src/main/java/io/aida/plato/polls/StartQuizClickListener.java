/*
 * Handles the start button by restarting the quiz at question 0, but only once AccessChecker
 * grants access.
 */
package io.aida.plato.polls;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class StartQuizClickListener implements View.OnClickListener {

    final QuizFragment outer;

    StartQuizClickListener(final QuizFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(outer.getActivity(), outer.level, new RestartQuizAction(this));
    }
}
