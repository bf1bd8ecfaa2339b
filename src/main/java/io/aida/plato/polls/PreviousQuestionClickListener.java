/*
 * Handles the previous button: from the first question it returns to the start screen, otherwise
 * it steps back one question.
 */
package io.aida.plato.polls;

import android.view.View;

class PreviousQuestionClickListener implements View.OnClickListener {
    final QuizFragment outer;

    PreviousQuestionClickListener(QuizFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Index 0 is the lower bound, so the index never goes negative here.
        if (this.outer.currentIndex == 0) {
            this.outer.showStart();
        } else {
            QuizFragment quizFragment = this.outer;
            quizFragment.currentIndex--;
            this.outer.showQuestion();
        }
    }
}
