/*
 * Opens the job report screen for the current user when the reports button is clicked. It keeps
 * the feature's reports that match the current user and takes the first match. That report goes as
 * a string, together with the fragment's level and feature id, to JobReportModalActivity.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.workforce.reports.excel.JobReportModalActivity;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Report;
import io.aida.plato.util.IntentBuilder;
import kotlin.jvm.internal.Intrinsics;

final class ReportButtonClickListener implements View.OnClickListener {
    final JobListFragment fragment;

    ReportButtonClickListener(JobListFragment jobListFragment) {
        this.fragment = jobListFragment;
    }

    @Override
    public final void onClick(View view) {
        UserService settings = JobListFragment.getMe(this.fragment);
        // The fragment must return a user service; null fails this check with an exception naming
        // userService.
        Intrinsics.checkExpressionValueIsNotNull(settings, "userService");
        Attendee currentUser = settings.getCurrentUser();
        JobSettings featureData = JobListFragment.getFeatureData(this.fragment);
        // The feature data must be loaded before a click; null throws NullPointerException.
        if (featureData != null) {
            // Index 0 needs at least one report for this user. ReportVisibilityTask shows the
            // button only when containsUser is true for the same user.
            Report report = (Report) featureData.getReports().filterByUser(currentUser).get(0);
            Intent intent = new Intent(this.fragment.getActivity(), JobReportModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", JobListFragment.getLevel(this.fragment));
            intentBuilder.put("feature_id", JobListFragment.getFeatureId(this.fragment));
            // The report is passed in string form under the job_report extra.
            intentBuilder.put("job_report", report.toString());
            intentBuilder.apply();
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.startActivity(intent);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
