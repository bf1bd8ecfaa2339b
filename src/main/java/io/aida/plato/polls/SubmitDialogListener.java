/*
 * Positive-button handler of the finish dialog: it sends the answers for submission, then puts the
 * fragment on its start screen.
 */
package io.aida.plato.polls;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {

    final NextQuestionClickListener outer;

    SubmitDialogListener(NextQuestionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // submitQuiz shows the saving screen, and showStart runs right after it, so the start
        // screen is what remains until SubmitQuizCallback shows results or play.
        this.outer.outer.submitQuiz();
        this.outer.outer.showStart();
    }
}
