/*
 * The task that refreshCalendar hands to AccessChecker: it builds a new TableDataLoader and loads
 * the report for the fragment's current selectedDate and selectedSection, passing the result to
 * SectionsLoadCallback.
 */
package io.aida.plato.activities.workforce.reports.basic;

import io.aida.plato.api.TableDataLoader;
import io.aida.plato.util.Task;

class ReportFetchTask implements Task {

    final JobReportFragment fragment;

    ReportFetchTask(JobReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.reportLoader = new TableDataLoader(fragment.getActivity(), fragment.featureId, fragment.level);
        fragment.reportLoader.load(fragment.selectedDate, fragment.selectedSection, new SectionsLoadCallback(this));
    }
}
