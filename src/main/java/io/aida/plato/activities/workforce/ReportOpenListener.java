/*
 * Opens a report screen on click, chosen by how many reports the current user may see. The report
 * list comes from the fragment's held settings, filtered for the current user. With exactly one
 * report, JobReportModalActivity opens straight on it. With any other count, including zero,
 * CustomerReportSelectionModalActivity opens so the user can pick.
 */
package io.aida.plato.activities.workforce;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.workforce.reports.CustomerReportSelectionModalActivity;
import io.aida.plato.activities.workforce.reports.excel.JobReportModalActivity;
import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Report;
import io.aida.plato.util.IntentBuilder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

final class ReportOpenListener implements View.OnClickListener {
    final CustomerWorkforceFragment fragment;

    @Override
    public final void onClick(View view) {
        UserService userService = fragment.me;
        Intrinsics.checkExpressionValueIsNotNull(userService, "userService");
        Attendee attendee = userService.getCurrentUser();
        // Uses the same per-user filter that ReportSelectionFragment applies to its list.
        ArrayList reports = fragment.jobConfigurations.getReports().filterByUser(attendee);
        // For example, two matching reports skip this branch and open the selection screen, and so
        // do zero.
        if (reports.size() == 1) {
            Report report = (Report) reports.get(0);
            Intent intent = new Intent(fragment.getActivity(), JobReportModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", fragment.level);
            intentBuilder.put("feature_id", fragment.featureId);
            // The single report is passed as its string form under job_report.
            intentBuilder.put("job_report", report.toString());
            intentBuilder.apply();
            Activity activity = fragment.getActivity();
            // A fragment with no activity throws here, before anything starts.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.startActivity(intent);
            return;
        }
        // The selection screen gets only level and feature id. Its fragment reads the reports from
        // the cached settings itself.
        Intent intent2 = new Intent(fragment.getActivity(), CustomerReportSelectionModalActivity.class);
        IntentBuilder intentBuilder2 = new IntentBuilder(intent2);
        intentBuilder2.put("level", fragment.level);
        intentBuilder2.put("feature_id", fragment.featureId);
        intentBuilder2.apply();
        Activity activity2 = fragment.getActivity();
        if (activity2 != null) {
            activity2.startActivity(intent2);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ReportOpenListener(CustomerWorkforceFragment fragment) {
        this.fragment = fragment;
    }
}
