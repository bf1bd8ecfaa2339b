package io.aida.plato.activities.workforce.reports.excel;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.c.a_2;

import io.aida.plato.model.JobLabel;
import io.aida.plato.util.Toaster;

import java.util.List;

/**
 * Shows a toast with the text of the tapped cell or header. The other callbacks do nothing.
 */
class TableListener implements a_2 {

    final TableLoadCallback outer;
    final List dataRows;
    final List columnHeaders;
    final List rowHeaders;

    TableListener(TableLoadCallback outer, List dataRows, List columnHeaders, List rowHeaders) {
        this.outer = outer;
        this.dataRows = dataRows;
        this.columnHeaders = columnHeaders;
        this.rowHeaders = rowHeaders;
    }

    @Override
    public void b(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        // dataRows holds one List<JobLabel> per row, in the same order as rowHeaders, so
        // rowPosition indexes both.
        List<JobLabel> rows = (List<JobLabel>) dataRows.get(rowPosition);
        JobLabel cell = rows.get(columnPosition);
        Toaster.show(outer.task.fragment.getActivity(), cell.getDisplayValue(outer.task.fragment.stringResolver));
    }

    @Override
    public void a(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
    }

    @Override
    public void c(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        JobLabel cell = (JobLabel) columnHeaders.get(columnPosition);
        // Column headers show their name, while row headers and cells show their display value.
        Toaster.show(outer.task.fragment.getActivity(), cell.getName());
    }

    @Override
    public void b(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void a(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        JobLabel label = (JobLabel)rowHeaders.get(rowPosition);
        Toaster.show(outer.task.fragment.getActivity(), label.getDisplayValue(outer.task.fragment.stringResolver));
    }

    @Override
    public void d(RecyclerView.ViewHolder holder, int position) {
    }
}
