/*
 * Applies the chosen state transition to the parent fragment's job when the dialog button is
 * clicked. It builds a request object holding the job as JSON with its additional fields, the
 * transition as JSON and the job id, wraps it in a JobItem and passes it to a JobLogRepository.
 * The feature's offlineTransitions setting picks the path: saveAndSync with JobTransitionCallback
 * when true, pushToServer with JobTransitionRetryCallback when false. Both callbacks then update
 * the same parent fragment.
 */
package io.aida.plato.activities.workforce;

import android.content.DialogInterface;

import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobLogRepository;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.StateTransition;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class TransitionDialogListener implements DialogInterface.OnClickListener {
    final CustomerJobFragment parent;
    final JobConfigRepository transitionSource;
    /**
     * The transition being applied; the callbacks also read its title for their toasts.
     */
    final StateTransition transition;

    TransitionDialogListener(CustomerJobFragment customerJobFragment, JobConfigRepository jobConfigRepository, StateTransition stateTransition) {
        this.parent = customerJobFragment;
        this.transitionSource = jobConfigRepository;
        this.transition = stateTransition;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        JobSettings settings = this.transitionSource.getCached();
        // The job is read from the parent again before each use and must be non-null every time; a
        // null throws NullPointerException.
        Job job = this.parent.job;
        if (job != null) {
            // Parsing the job's string form gives a new JSON object, so adding fields to it leaves
            // the Job itself unchanged.
            JSONObject parse = JsonUtils.parseObject(job.toString());
            job = this.parent.job;
            if (job != null) {
                // additional_fields is set explicitly and overwrites any key of that name from the
                // string form.
                JsonUtils.put(parse, "additional_fields", job.getAdditionalFields());
                JsonBuilder jsonBuilder = new JsonBuilder();
                jsonBuilder.put("job", parse);
                jsonBuilder.put("job_transition", JsonUtils.parseObject(this.transition.toString()));
                job = this.parent.job;
                if (job != null) {
                    jsonBuilder.put("item_id", job.getId());
                    // Resulting shape: {job: {..., additional_fields}, job_transition: {...},
                    // item_id: id}.
                    JSONObject build = jsonBuilder.build();
                    // A new repository is built on each click for the parent's feature id and
                    // level.
                    JobLogRepository jobLogRepository = new JobLogRepository(this.parent.getActivity(), this.parent.featureId, this.parent.level, false);
                    WorkforceConfig featureSettings = this.parent.featureSettings;
                    if (featureSettings != null) {
                        // The setting must be present and non-null; a missing value throws before
                        // anything is saved or sent.
                        Boolean offlineTransitions = featureSettings.offlineTransitions();
                        if (offlineTransitions != null) {
                            if (offlineTransitions.booleanValue()) {
                                jobLogRepository.saveAndSync(new JobItem(build), new JobTransitionCallback(this));
                                return;
                            } else {
                                jobLogRepository.pushToServer(new JobItem(build), new JobTransitionRetryCallback(this));
                                return;
                            }
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
