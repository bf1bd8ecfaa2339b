/*
 * Handles the result of loading a job for CustomerJobFragment. On success it stores and renders
 * the job, hides the loading overlay and shows the main container. On failure it shows the session
 * error toast, hides the loading overlay and shows the retry overlay. Nothing changes while the
 * fragment is not ready.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import io.aida.plato.api.Callback;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Job;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class WorkforceLoadCallback extends Callback<Job> {
    final CustomerJobFragment fragment;

    WorkforceLoadCallback(CustomerJobFragment customerJobFragment) {
        this.fragment = customerJobFragment;
    }

    @Override
    public void onResult(boolean z, Job job) {
        // A result that arrives when the fragment is not ready is ignored.
        if (!this.fragment.isReady()) {
            return;
        }
        if (z) {
            // The overlays change only after renderJob returns, so the container becomes visible
            // with the job already drawn.
            this.fragment.job = job;
            this.fragment.renderJob();
            View loadingOverlay = this.fragment.loadingOverlay;
            Intrinsics.checkExpressionValueIsNotNull((Object) loadingOverlay, "loadingOverlay");
            loadingOverlay.setVisibility(View.GONE);
            // The container is found through the fragment's view cache. If it is missing, a
            // NullPointerException is thrown after the loading overlay is already hidden.
            RelativeLayout relativeLayout = (RelativeLayout) this.fragment.findCachedView(ViewIds.container);
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Activity activity = this.fragment.getActivity();
            StringResolver labels = this.fragment.stringResolver;
            // A null string resolver throws a NullPointerException before any overlay changes,
            // leaving the loading overlay on screen.
            if (labels != null) {
                Toaster.show(activity, labels.getString("session.message.error"));
                View loadingOverlay2 = this.fragment.loadingOverlay;
                Intrinsics.checkExpressionValueIsNotNull((Object) loadingOverlay2, "loadingOverlay");
                loadingOverlay2.setVisibility(View.GONE);
                // The retry overlay takes the place of the loading overlay; the container is not
                // touched on this path.
                View retryOverlay = this.fragment.retryOverlay;
                Intrinsics.checkExpressionValueIsNotNull((Object) retryOverlay, "retryOverlay");
                retryOverlay.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
