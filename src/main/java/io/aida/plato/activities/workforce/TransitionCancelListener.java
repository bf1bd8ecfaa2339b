/*
 * Cancel button handler of the transition confirm dialog; it does nothing, so the job keeps its
 * state.
 */
package io.aida.plato.activities.workforce;

import android.content.DialogInterface;

class TransitionCancelListener implements DialogInterface.OnClickListener {
    final WorkerJobFragment fragment;

    TransitionCancelListener(WorkerJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
