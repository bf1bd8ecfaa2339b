/*
 * Finishes a job update for the form fragment. On success it shows a success toast, hides the soft
 * keyboard, finishes the hosting activity and opens the updated job's details. On failure it hides
 * the overlay and shows an error toast. The fragment's ready state is not checked, so a null
 * activity on success throws NullPointerException.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;
import kotlin.jvm.internal.Intrinsics;

public final class JobUpdateCallback extends Callback<Job> {
    final WorkforceJobFragment fragment;

    JobUpdateCallback(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public void onResult(boolean z, Job job) {
        RelativeLayout relativeLayout;
        if (z) {
            Toaster.showSuccess(this.fragment.getActivity(), this.fragment.stringResolver.getString("job_form.message.success"));
            // The keyboard is hidden before finish, while the activity still exists.
            ImageUtils.hideKeyboard(this.fragment.getActivity());
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.finish();
            // A successful result must include the job; null throws, and by then the activity has
            // already been finished.
            if (job == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.fragment.openJobDetails(job);
            return;
        }
        // The overlay view must be cached in the fragment; a missing view throws before the error
        // toast.
        relativeLayout = (RelativeLayout) this.fragment.findCachedView(ViewIds.overlay);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
            Toaster.showError(this.fragment.getActivity(), this.fragment.stringResolver.getString("job_form.messages.error"));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
