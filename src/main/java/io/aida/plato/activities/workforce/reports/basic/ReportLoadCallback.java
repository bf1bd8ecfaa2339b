package io.aida.plato.activities.workforce.reports.basic;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Report;

import java.util.ArrayList;

/**
 * Handles the job settings fetch started by loadReportSections: on success, while the fragment is
 * still ready, the first report visible to the current user becomes the selected section and
 * refreshCalendar starts the report load. If no report matches or the fetch fails, nothing is
 * loaded.
 */
class ReportLoadCallback extends Callback<JobSettings> {

    final JobReportFragment fragment;

    ReportLoadCallback(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, JobSettings jobSettings) {
        if (result && fragment.isReady()) {
            Attendee user = fragment.me.getCurrentUser();
            ArrayList reports = jobSettings.getReports().filterByUser(user);
            if (!reports.isEmpty()) {
                fragment.selectedSection = (Report) reports.get(0);
                fragment.refreshCalendar();
            }
        }
    }
}
