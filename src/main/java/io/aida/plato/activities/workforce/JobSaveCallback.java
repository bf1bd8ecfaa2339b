/*
 * Handles the result of saving a note started by SubmitClickListener. Once the notes fragment is
 * ready, it re-enables and restores the save button that was dimmed at submit. On success it posts
 * a JOB ContentEvent on the default EventBus and finishes the activity. On failure it shows the
 * error toast and leaves the screen open.
 */
package io.aida.plato.activities.workforce;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Job;
import io.aida.plato.util.Toaster;

class JobSaveCallback extends Callback<Job> {

    final SubmitClickListener owner;

    JobSaveCallback(SubmitClickListener submitClickListener) {
        this.owner = submitClickListener;
    }


    @Override
    public void onResult(boolean success, Job job) {
        if (owner.owner.isReady()) {
            this.owner.owner.saveButton.setEnabled(true);
            this.owner.owner.saveButton.setAlpha(1f);

            if (success) {

                EventBus.getDefault().post(new ContentEvent(job.toString(), "JOB"));
                this.owner.owner.getActivity().finish();

            } else {
                Toaster.show(this.owner.owner.getActivity(), this.owner.owner.labels.getString("job_notes.message.error"));
            }
        }
    }
}
