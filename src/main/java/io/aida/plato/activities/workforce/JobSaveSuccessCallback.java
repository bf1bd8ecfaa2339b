/*
 * Finishes a job save for the form fragment and does nothing once the fragment is no longer ready.
 * On success it turns the response JSON into a Job and posts it as a JOB content event on the
 * default event bus. It then shows a success toast, finishes the hosting activity and opens the
 * job's details. On failure it hides the overlay, so the form can be used again, and shows an
 * error toast.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import app.ids2.ViewIds;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import de.greenrobot.event.EventBus;

public final class JobSaveSuccessCallback extends Callback<String> {
    final WorkforceJobFragment fragment;

    JobSaveSuccessCallback(WorkforceJobFragment workforceJobFragment) {
        this.fragment = workforceJobFragment;
    }

    @Override
    public void onResult(boolean z, String str) {
        RelativeLayout relativeLayout;
        if (this.fragment.isReady()) {
            if (z) {
                Job job = new Job(JsonUtils.parseObject(str));
                // Posted before the activity finishes, so subscribers to content events receive
                // the saved job first.
                EventBus.getDefault().post(new ContentEvent(job.toString(), "JOB"));
                Toaster.showSuccess(this.fragment.getActivity(), this.fragment.stringResolver.getString("job_form.message.success"));
                Activity activity = this.fragment.getActivity();
                // A null activity on success throws NullPointerException before the details are
                // opened.
                if (activity != null) {
                    activity.finish();
                    this.fragment.openJobDetails(job);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // The overlay view must be cached in the fragment; a missing view throws before any
            // error is shown.
            relativeLayout = (RelativeLayout) this.fragment.findCachedView(ViewIds.overlay);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
                // The success and error texts come from the same string resolver under different
                // keys.
                Toaster.showError(this.fragment.getActivity(), this.fragment.stringResolver.getString("job_form.messages.error"));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
