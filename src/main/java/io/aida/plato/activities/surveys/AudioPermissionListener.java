/*
 * Handles a granted storage permission by hiding the survey list behind a spinning loading overlay
 * and starting a background job. The job runs CopyAudioTask with this listener in the background.
 * When it finishes, DownloadFinishedCallback reaches the fragment through this listener and
 * restores the views. The audio URL list gathered by SurveyFragment.downloadAudio is held on the
 * listener, and the listener is the only object passed to CopyAudioTask.
 */
package io.aida.plato.activities.surveys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids2.ViewIds;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPermissionListener extends BasePermissionListener {
    final SurveyFragment fragment;
    final List<String> surveys;

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Three view changes happen before the job starts: overlay shown, swipe layout hidden,
        // wheel spinning. DownloadFinishedCallback reverses exactly these three, so a change made
        // here needs a matching undo there.
        LinearLayout loadingOverlay = (LinearLayout)fragment.findViewCached(ViewIds.loading_overlay);
        // Throws if the lookup returned null, which happens when the fragment no longer has a
        // view.
        Intrinsics.checkExpressionValueIsNotNull(loadingOverlay, "loading_overlay");
        loadingOverlay.setVisibility(View.VISIBLE);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)fragment.findViewCached(ViewIds.swipe_refresh_layout);
        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipe_refresh_layout");
        swipeRefreshLayout.setVisibility(View.GONE);
        ((ProgressWheel)fragment.findViewCached(ViewIds.progress_wheel)).spin();
        // Both actions receive this listener, so the background step and the finish step share the
        // same fragment and URL list.
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new CopyAudioTask(this));
        builder.doWhenFinished(new DownloadFinishedCallback(this));
        com.arasthel.asyncjob.AsyncJob chain = builder.create();
        chain.start();
    }

    AudioPermissionListener(SurveyFragment frag, List urls) {
        super();
        this.fragment = frag;
        this.surveys = urls;
    }
}
