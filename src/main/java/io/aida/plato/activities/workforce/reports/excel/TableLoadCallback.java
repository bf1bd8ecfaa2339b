/*
 * Builds the report table once the table data arrives, but only while the fragment is still ready.
 * The first section label becomes the corner and the rest become the column headers. Each
 * unanswered job becomes one row whose first label is its row header. The answered survey, if
 * present, adds a final row padded or trimmed to the width of the job rows. The grid goes to a new
 * ReportTableAdapter stored on the fragment and to a TableListener that shares the same lists.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.view.LayoutInflater;

import com.evrencoskun.tableview.TableView;

import io.aida.plato.api.Callback;
import io.aida.plato.model.JobDetails;
import io.aida.plato.model.JobLabel;
import io.aida.plato.model.ReportSection;
import io.aida.plato.model.SurveyList;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.rics.india.R;

class TableLoadCallback extends Callback<SurveyList> {
    final TableLoadTask task;

    TableLoadCallback(TableLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean result, SurveyList postAction) {
        if (task.fragment.isReady()) {
            if (result) {

                // Inflating with the container as root attaches the table and returns the
                // container, so the table is then found by id inside it. refreshTable empties the
                // container first, so only one table is present.
                TableView tableView = (TableView) LayoutInflater.from(task.fragment.getActivity()).inflate(R.layout.job_report_excel_table_view, task.fragment.tableContainer).findViewById(R.id.content_container);
                // These stay null when the result is empty, and the adapter then receives a null
                // corner and null lists.
                JobLabel core = null;
                List<JobLabel> columnHeaders = null;
                List<JobLabel> rowHeaders = null;
                List<List<JobLabel>> dataRows = null;

                if (!postAction.isEmpty()) {

                    int len = 0;
                    rowHeaders = new ArrayList<>();
                    dataRows = new ArrayList<>();

                    List<JobLabel> headers = postAction.getSections();
                    // For example, section labels [Name, Mon, Tue] give the corner Name and the
                    // column headers [Mon, Tue]. The column headers are a subList view of the
                    // section list.
                    core = headers.get(0);
                    columnHeaders = headers.subList(1, headers.size());

                    List<JobDetails> jobs = postAction.getUnanswered();
                    for (JobDetails job: jobs) {
                        List<JobLabel> dataRow = new ArrayList<>();
                        List<ReportSection> sections = job.getSections();
                        // Reset for each job, so after the loop len holds the data width of the
                        // last job, not the widest. For example, a job whose labels are [A, 3, 5]
                        // gets row header A, data [3, 5] and len 2.
                        len = 0;
                        // The first label of each job is its row header
                        boolean isRowHeader = true;
                        for (ReportSection section: sections) {
                            List<JobLabel> labels = section.getColumns();
                            for (JobLabel label: labels) {
                                if (isRowHeader) {
                                    rowHeaders.add(label);
                                    isRowHeader = false;
                                } else {
                                    dataRow.add(label);
                                    len ++;
                                }
                            }
                        }
                        dataRows.add(dataRow);
                    }

                    JobDetails jobDetails = postAction.getAnsweredSurvey();
                    if (jobDetails != null) {
                        // The answered survey's labels from all sections are flattened into one
                        // list before it is split into header and data.
                        List<ReportSection> sections = jobDetails.getSections();
                        List<JobLabel> row = new ArrayList<>();
                        for (ReportSection section: sections) {
                            List<JobLabel> labels = section.getColumns();
                            row.addAll(labels);
                        }
                        if (!row.isEmpty()) {
                            // Its first label becomes the last row header.
                            rowHeaders.add(row.get(0));
                            // rowData is a subList view of row, so the padding added below also
                            // goes into row.
                            List<JobLabel> rowData = row.subList(1, row.size());

                            // Pad or trim this row to the width of the last data row
                            if (rowData.size() < len) {
                                // For example, len 4 with 2 data labels adds 2 labels whose name
                                // and value are both empty strings.
                                int diff = len - rowData.size();
                                for (int i = 0; i < diff; i++) {
                                    JsonBuilder emptyHeaderBuilder = new JsonBuilder();
                                    emptyHeaderBuilder.put("name", "");
                                    emptyHeaderBuilder.put("value", "");
                                    JSONObject emptyHeader = emptyHeaderBuilder.build();
                                    rowData.add(new JobLabel(emptyHeader));
                                }
                            } else if (rowData.size() > len) {
                                // For example, len 2 with 5 data labels keeps only the first 2.
                                // With no unanswered jobs len stays 0, so only the row header
                                // remains.
                                rowData = rowData.subList(0, len);
                            }
                            dataRows.add(rowData);
                        }
                    }
                }
                // A new adapter is built on every load with the corner found above, and the
                // fragment keeps it in tableAdapter.
                task.fragment.tableAdapter = new ReportTableAdapter(task.fragment.getActivity(), task.fragment.level, core);
                tableView.setAdapter(task.fragment.tableAdapter);
                task.fragment.tableAdapter.setAllItems(columnHeaders, rowHeaders, dataRows);
                // The listener gets the same lists as the adapter, so click positions line up with
                // what is drawn.
                TableListener listener = new TableListener(this, dataRows, columnHeaders, rowHeaders);
                tableView.setTableViewListener(listener);

            } else {
                // On a failed fetch the container is left empty, because refreshTable cleared it,
                // and an error toast is shown.
                Toaster.showError(task.fragment.getActivity(), "Report fetch failed");
            }
        }
    }
}
