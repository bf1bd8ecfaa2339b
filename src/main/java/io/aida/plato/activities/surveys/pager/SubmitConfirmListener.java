/*
 * Positive-button handler of the finish dialog built by NextClickListener; it reaches the fragment
 * through that listener and submits the survey.
 */
package io.aida.plato.activities.surveys.pager;

import android.content.DialogInterface;

class SubmitConfirmListener implements DialogInterface.OnClickListener {
    final NextClickListener parent;

    SubmitConfirmListener(NextClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.fragment.submitSurvey();
    }
}
