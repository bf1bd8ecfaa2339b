/*
 * Handles the job settings fetched when only a report id was passed. It filters the settings'
 * reports to the current user, keeps the first match as the fragment's report and refreshes the
 * table. A failed fetch, a fragment that is no longer ready, or an empty filtered list leaves the
 * table unloaded.
 */
package io.aida.plato.activities.workforce.reports.excel;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Report;

import java.util.ArrayList;

class JobReportLoadCallback extends Callback<JobSettings> {

    final JobReportFragment fragment;

    JobReportLoadCallback(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, JobSettings postAction) {
        if (result && fragment.isReady()) {
            Attendee attendee = fragment.me.getCurrentUser();
            ArrayList<Report> reports = postAction.getReports().filterByUser(attendee);
            if (!reports.isEmpty()) {
                Report report = reports.get(0);
                fragment.jobReport = report;
                fragment.refreshTable();
            }

        }
    }
}
