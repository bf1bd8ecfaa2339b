/*
 * Negative-button handler for the submit-quiz dialog; it does nothing, so the quiz stays on its
 * last question.
 */
package io.aida.plato.polls;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final NextQuestionClickListener outer;

    CancelDialogListener(NextQuestionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // nothing
    }
}
