/*
 * Receives the job fetched for CustomerJobRatingFragment. On success it stores the job, fills the
 * views and shows the content; on failure it does nothing, so the content is never shown.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;

class JobFetchCallback extends Callback<Job> {
    final CustomerJobRatingFragment owner;

    JobFetchCallback(CustomerJobRatingFragment customerJobRatingFragment) {
        this.owner = customerJobRatingFragment;
    }

    @Override
    public void onResult(boolean success, Job job) {
        if (success) {
            this.owner.job = job;
            this.owner.fillViews();
            this.owner.showContent();
        }
    }
}
