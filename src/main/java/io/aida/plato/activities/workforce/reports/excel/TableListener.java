/*
 * Handles taps on the table by showing a toast. Cells and row headers show the label's display
 * value through the fragment's stringResolver, and column headers show the label's name. It holds
 * the same lists that were given to the adapter, so click positions index straight into them. Long
 * presses do nothing.
 */
package io.aida.plato.activities.workforce.reports.excel;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;

import io.aida.plato.model.JobLabel;
import io.aida.plato.util.Toaster;

import java.util.List;

class TableListener implements ITableViewListener {

    /**
     * The fragment is reached through this callback and its task.
     */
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
    public void onCellClicked(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        // dataRows holds one list of labels per row, so it is indexed by row first and then by
        // column. The raw list types require these casts.
        List<JobLabel> rows = (List<JobLabel>) dataRows.get(rowPosition);
        JobLabel cell = rows.get(columnPosition);
        Toaster.show(outer.task.fragment.getActivity(), cell.getDisplayValue(outer.task.fragment.stringResolver));
    }

    @Override
    public void onCellLongPressed(RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
    }

    @Override
    public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
        // Column headers show the name rather than a formatted value, matching what the adapter
        // draws.
        JobLabel cell = (JobLabel) columnHeaders.get(columnPosition);
        Toaster.show(outer.task.fragment.getActivity(), cell.getName());
    }

    @Override
    public void onColumnHeaderLongPressed(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
        JobLabel label = (JobLabel)rowHeaders.get(rowPosition);
        Toaster.show(outer.task.fragment.getActivity(), label.getDisplayValue(outer.task.fragment.stringResolver));
    }

    @Override
    public void onRowHeaderLongPressed(RecyclerView.ViewHolder holder, int position) {
    }
}
