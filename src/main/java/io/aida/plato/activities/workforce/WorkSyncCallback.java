/*
 * Reports the sync result of a job transition from the form fragment and does nothing once the
 * fragment is no longer ready. Success shows the form success message. Failure shows an error that
 * names the fragment's current jobTransition and says it was kept locally. If no transition is
 * set, failure throws NullPointerException.
 */
package io.aida.plato.activities.workforce;

import androidx.fragment.app.FragmentActivity;
import io.aida.plato.api.Callback;
import io.aida.plato.model.StateTransition;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

public final class WorkSyncCallback extends Callback<String> {
    final WorkforceJobFragment fragment;

    WorkSyncCallback(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public void onResult(boolean z, String str) {
        if (this.fragment.isReady()) {
            if (z) {
                Toaster.showSuccess(this.fragment.getActivity(), this.fragment.stringResolver.getString("job_form.message.success"));
                return;
            }
            FragmentActivity activity = this.fragment.getActivity();
            StringBuilder stringBuilder = new StringBuilder();
            // jobTransition is read when the result arrives, so the title is whatever transition
            // the fragment holds at that moment.
            StateTransition jobTransition = this.fragment.jobTransition;
            if (jobTransition != null) {
                Toaster.showError(activity, stringBuilder.append(jobTransition.getTitle()).append(" Failed to Sync, It is saved locally!").toString());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
