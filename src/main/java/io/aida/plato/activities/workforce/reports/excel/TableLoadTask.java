/*
 * Loads table data for the fragment's selected date and report. refreshTable runs it through
 * AccessChecker; it stores a new loader on the fragment and hands the results to
 * TableLoadCallback.
 */
package io.aida.plato.activities.workforce.reports.excel;

import io.aida.plato.api.TableDataLoader;
import io.aida.plato.util.Task;

class TableLoadTask implements Task {
    final JobReportFragment fragment;

    TableLoadTask(JobReportFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void execute() {
        fragment.tableLoader = new TableDataLoader(fragment.getActivity(), fragment.featureId, fragment.level);
        fragment.tableLoader.load(fragment.selectedDate, fragment.jobReport, new TableLoadCallback(TableLoadTask.this));

    }
}
