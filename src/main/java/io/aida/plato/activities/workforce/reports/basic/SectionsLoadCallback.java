/*
 * Receives the loaded report cards from ReportFetchTask and, if the fragment is still ready,
 * installs a new LinearLayoutManager and ReportCardAdapter on the fragment's list, wrapped by the
 * fragment's createAdapter; on failure it shows a toast. A result that arrives after the fragment
 * stopped being ready is dropped.
 */
package io.aida.plato.activities.workforce.reports.basic;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SurveyList;
import io.aida.plato.util.Toaster;

class SectionsLoadCallback extends Callback<SurveyList> {

    final ReportFetchTask task;

    SectionsLoadCallback(ReportFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean success, SurveyList sections) {
        if (task.fragment.isReady()) {
            if (success) {
                task.fragment.layoutManager = new LinearLayoutManager(task.fragment.getActivity());
                // The adapter captures the selected section and job settings as they are now, so
                // later changes show only after the next fetch.
                task.fragment.sectionAdapter = new ReportCardAdapter(task.fragment.getActivity(), sections, task.fragment.selectedSection, task.fragment.level, task.fragment.featureId, task.fragment.jobReport);
                task.fragment.recyclerView.setLayoutManager(task.fragment.layoutManager);
                task.fragment.recyclerView.setHasFixedSize(true);
                task.fragment.recyclerView.setAdapter(task.fragment.createAdapter(task.fragment.sectionAdapter));
            } else {
                Toaster.show(task.fragment.getActivity(), "Report fetch failed");
            }
        }
    }
}
