/*
 * Opens EditAdditionalJobFieldsActivity so a customer can create a job, once the access check runs
 * this task. It builds a Job whose only content is the first job category from the fragment's held
 * settings. It sends level, feature id, the job JSON, a customer flag, the default state
 * transition and that transition's select-store flag as intent extras. With no categories it shows
 * a toast and opens nothing.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.content.Intent;

import io.aida.plato.model.Job;
import io.aida.plato.model.JobCategory;
import io.aida.plato.model.JobStateList;
import io.aida.plato.model.StateTransition;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

final class EditJobCallback implements Task {
    final EditJobClickListener listener;

    @Override
    public final void execute() {
        Collection categories = listener.fragment.jobConfigurations.getCategories();
        Intrinsics.checkExpressionValueIsNotNull(categories, "jobConfiguration.jobCategories");
        // An empty category list takes the toast branch, and no intent is built.
        if (!categories.isEmpty()) {
            // Only the first category is used. Any others are ignored.
            JobCategory currentCategory = (JobCategory) listener.fragment.jobConfigurations.getCategories().get(0);
            JsonBuilder jsonBuilder = new JsonBuilder();
            // The category's string form is parsed back into a JSON object and nested under
            // job_category.
            jsonBuilder.put("job_category", JsonUtils.parseObject(currentCategory.toString()));
            Job job = new Job(jsonBuilder.build());
            Intent intent = new Intent(listener.fragment.getActivity(), EditAdditionalJobFieldsActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", listener.fragment.level);
            intentBuilder.put("feature_id", listener.fragment.featureId);
            intentBuilder.put("job", job.toString());
            intentBuilder.put("is_customer", true);
            JobStateList jobStates = listener.fragment.jobConfigurations.getJobStates();
            Intrinsics.checkExpressionValueIsNotNull(jobStates, "jobConfiguration.jobStates");
            // A null default transition ends in a NullPointerException before any screen opens.
            StateTransition defaultTransition = jobStates.getDefaultTransition();
            if (defaultTransition != null) {
                intentBuilder.put("job_transition", defaultTransition.toString());
                JobStateList jobStates2 = listener.fragment.jobConfigurations.getJobStates();
                Intrinsics.checkExpressionValueIsNotNull(jobStates2, "jobConfiguration.jobStates");
                // The same default transition is read again to get its select-store flag.
                StateTransition defaultTransition2 = jobStates2.getDefaultTransition();
                if (defaultTransition2 != null) {
                    intentBuilder.put("select_store", defaultTransition2.isSelectWorkforceStore());
                    // apply runs after every extra has been put and before the intent is started.
                    intentBuilder.apply();
                    Activity activity = listener.fragment.getActivity();
                    // A fragment with no activity ends in a NullPointerException instead of
                    // starting the screen.
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Toaster.show(listener.fragment.getActivity(), "Not job category present");
        }
    }

    EditJobCallback(EditJobClickListener listener) {
        this.listener = listener;
    }
}
