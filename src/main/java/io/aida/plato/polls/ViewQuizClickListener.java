/*
 * Handles the view-answers button by restarting the quiz at question 0 without an access check.
 */
package io.aida.plato.polls;

import android.view.View;

class ViewQuizClickListener implements View.OnClickListener {

    final QuizFragment outer;

    ViewQuizClickListener(QuizFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.restartQuiz();
    }
}
