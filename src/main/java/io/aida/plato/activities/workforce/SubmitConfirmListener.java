/*
 * Positive-button handler of the last-step confirmation dialog built by NextStepListener; it
 * submits the job held by that listener's fragment.
 */
package io.aida.plato.activities.workforce;

import android.content.DialogInterface;

final class SubmitConfirmListener implements DialogInterface.OnClickListener {

    final NextStepListener owner;

    SubmitConfirmListener(NextStepListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        owner.fragment.submitJob();
    }
}
