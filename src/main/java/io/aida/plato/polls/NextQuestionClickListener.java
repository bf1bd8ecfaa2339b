/*
 * Handles the next button in the quiz play screen. Before the last question it advances
 * currentIndex and redraws; on the last question it shows results if the quiz is submitted or
 * closed, or else asks for confirmation in a dialog whose submit button calls submitQuiz.
 */
package io.aida.plato.polls;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class NextQuestionClickListener implements View.OnClickListener {

    final QuizFragment outer;

    NextQuestionClickListener(QuizFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Last question test: with 3 questions, currentIndex 2 gives 3 - 1 == 2.
        if (this.outer.quiz.getQuestions().size() - 1 == this.outer.currentIndex) {
            if (this.outer.isAnswerSubmitted() || this.outer.quiz.isClosed()) {
                this.outer.showResults();
                return;
            }
            this.outer.loadAnswers();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.outer.getActivity());
            builder.setMessage(this.outer.stringProvider.getString("quiz.message.finish"));
            builder.setTitle(this.outer.stringProvider.getString("quiz.labels.submit_quiz"));
            builder.setPositiveButton(this.outer.stringProvider.getString("quiz.labels.submit"), new SubmitDialogListener(this));
            builder.setNegativeButton(this.outer.stringProvider.getString("quiz.labels.cancel"), new CancelDialogListener(this));
            builder.create().show();
            return;
        }
        // The index must be incremented before showQuestion, which reads currentIndex to pick the
        // question.
        QuizFragment quizFragment = this.outer;
        quizFragment.currentIndex++;
        this.outer.showQuestion();
    }
}
