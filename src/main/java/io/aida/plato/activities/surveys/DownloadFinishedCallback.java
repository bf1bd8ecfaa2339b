/*
 * Runs when the audio job started by AudioPermissionListener finishes and undoes that listener's
 * loading state. It shows the swipe layout, hides the overlay, stops the progress wheel and then
 * shows a toast. The result value is never read, so the same toast appears whatever the background
 * step returned. It reaches the fragment only through the listener's fragment field.
 */
package io.aida.plato.activities.surveys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids2.ViewIds;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

final class DownloadFinishedCallback<ActionResult> implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<Object> {
    final AudioPermissionListener task;

    @Override
    public final void onResult(Object result) {
        // Each of these lookups throws if the fragment's view is gone by the time the job
        // finishes.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.task.fragment.findViewCached(ViewIds.swipe_refresh_layout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipe_refresh_layout");
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        LinearLayout loadingOverlay = (LinearLayout)this.task.fragment.findViewCached(ViewIds.loading_overlay);
        Intrinsics.checkExpressionValueIsNotNull(loadingOverlay, "loading_overlay");
        loadingOverlay.setVisibility(View.GONE);
        ((ProgressWheel)this.task.fragment.findViewCached(ViewIds.progress_wheel)).stopSpinning();
        Toaster.show(this.task.fragment.getActivity(), "Finished downloading all audio files");
    }

    DownloadFinishedCallback(AudioPermissionListener listener) {
        this.task = listener;
    }
}
