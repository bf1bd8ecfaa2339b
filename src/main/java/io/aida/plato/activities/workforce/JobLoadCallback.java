/*
 * Handles the result of loading a job for a WorkerJobFragment. On success, while the fragment is
 * still ready, it stores and binds the job and swaps the loading overlay for the content;
 * otherwise it shows the session error label and swaps the loader for the retry overlay.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;
import io.aida.plato.util.Toaster;

class JobLoadCallback extends Callback<Job> {

    final WorkerJobFragment fragment;

    JobLoadCallback(WorkerJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Job input) {
        // A success that arrives after the fragment stops being ready takes the error branch, so
        // the job is neither stored nor bound.
        if(success && fragment.isReady()) {
            // assign this to job
            fragment.job = input;

            fragment.bindJob();

            // hide the loader, we have the item!
            fragment.loadingOverlay.setVisibility(View.GONE);

            // and show the content
            fragment.container.setVisibility(View.VISIBLE);

        } else {
            Toaster.show(fragment.getActivity(), fragment.labels.getString("session.message.error"));
            fragment.loadingOverlay.setVisibility(View.GONE);

            fragment.retryOverlay.setVisibility(View.VISIBLE);
        }

    }
}
