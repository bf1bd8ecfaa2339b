/*
 * Reports a transition's sync result with a toast naming the transition, success or a
 * saved-locally error. Unlike SyncJobCallback it ignores the returned string and leaves the
 * fragment's job unchanged.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class SyncResultCallback extends Callback<String> {

    final TransitionConfirmListener owner;
    SyncResultCallback(TransitionConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean completed, String input) {
        if(completed) {
            Toaster.showSuccess(owner.fragment.getActivity(), owner.transition.getTitle() + " Successful!");
        } else {
            Toaster.showError(owner.fragment.getActivity(), owner.transition.getTitle() + " Failed to Sync, It is saved locally!");
        }
    }
}
