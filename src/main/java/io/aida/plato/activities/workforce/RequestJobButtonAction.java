/*
 * Task that shows or hides the request-new-job button. The button appears only when the job states
 * have a default transition and the feature's WorkforceConfig allows creating jobs. It is labelled
 * with that transition's title. The config comes from the cached organisation, using the
 * fragment's level and feature id.
 */
package io.aida.plato.activities.workforce;

import android.view.View;
import android.widget.Button;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.JobStateList;
import io.aida.plato.model.StateTransition;
import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

final class RequestJobButtonAction implements Task {
    final CustomerWorkforceFragment fragment;

    RequestJobButtonAction(CustomerWorkforceFragment $receiver) {
        this.fragment = $receiver;
    }

    @Override
    public final void execute() {
        JobStateList jobStates = CustomerWorkforceFragment.getJobConfigurations(this.fragment).getJobStates();
        Intrinsics.checkExpressionValueIsNotNull(jobStates, "jobConfiguration.jobStates");
        StateTransition defaultTransition = jobStates.getDefaultTransition();
        // If no feature is found for the fragment's feature id, the next check throws an
        // IllegalStateException.
        SiteFeature organisationData = new OrganisationRepository(this.fragment.getActivity(), CustomerWorkforceFragment.getLevel(this.fragment)).getCachedOrganisation().getFeature(CustomerWorkforceFragment.getFeatureId(this.fragment));
        Intrinsics.checkExpressionValueIsNotNull(organisationData, "OrganisationsService(act\u2026getFeatureById(featureId)");
        Boolean canCreateJob = new WorkforceConfig(organisationData.getAttributes()).canCreateJob();
        // Either condition alone hides the button: there is no default transition, or job creation
        // is not allowed.
        if (defaultTransition == null || !canCreateJob) {
            ((Button) this.fragment.findCachedView(ViewIds.request_new_job)).setVisibility(View.GONE);
            return;
        }
        ((Button) this.fragment.findCachedView(ViewIds.request_new_job)).setVisibility(View.VISIBLE);
        Button button = (Button) this.fragment.findCachedView(ViewIds.request_new_job);
        Intrinsics.checkExpressionValueIsNotNull(button, "request_new_job");
        // For example, a default transition titled "Request job" becomes the button text.
        button.setText(defaultTransition.getTitle());
    }
}
