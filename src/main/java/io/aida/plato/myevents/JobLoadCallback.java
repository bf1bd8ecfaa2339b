/*
 * Opens the job editor with freshly fetched job settings after a create-tile tap; a failed fetch
 * is dropped without any message.
 */
package io.aida.plato.myevents;

import io.aida.plato.api.Callback;
import io.aida.plato.model.JobSettings;

class JobLoadCallback extends Callback<JobSettings> {
    final GridCardClickListener parentListener;

    JobLoadCallback(GridCardClickListener parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(boolean success, JobSettings jobConfig) {
        if (success) {
            parentListener.adapter.openJobEditor(jobConfig);
        }
    }
}
