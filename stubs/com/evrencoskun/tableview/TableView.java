// Stand-in for TableView's com.evrencoskun.tableview.TableView (not served here); not the real library.
// Lays out the adapter's corner view, column headers, row headers and cells as a grid (android.widget
// TableLayout, so columns and rows line up) that scrolls both ways. Views are not recycled: made for small tables.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.Collections;
import java.util.List;

/**
 * Builds every corner, header and cell view from the adapter in one pass, on setAdapter and on
 * each rebuild that the adapter's setAllItems triggers, and wires each view's taps and long
 * presses to the table listener. The real TableView keeps the column header row and the row header
 * column in place while the cells scroll under them. Here the headers sit in the same grid as the
 * cells, so they scroll away with them.
 */
public class TableView extends FrameLayout {

    private final TableLayout grid;
    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener listener;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        grid = new TableLayout(context);
        horizontal.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        rebuild();
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return adapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    /** Makes all the views again from the adapter's current data. */
    public void rebuild() {
        grid.removeAllViews();
        if (adapter == null) {
            return;
        }
        List<?> columns = orEmpty(adapter.getColumnHeaderItems());
        List<?> rows = orEmpty(adapter.getRowHeaderItems());
        List<? extends List<?>> cells = orEmpty(adapter.getCellItems());

        TableRow header = new TableRow(getContext());
        View corner = adapter.onCreateCornerView();
        header.addView(corner != null ? corner : new View(getContext()));
        for (int column = 0; column < columns.size(); column++) {
            RecyclerView.ViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder((AbstractViewHolder) holder, columns.get(column), column);
            listen(holder, column, -1, false);
            header.addView(holder.itemView);
        }
        grid.addView(header);

        for (int row = 0; row < rows.size(); row++) {
            TableRow line = new TableRow(getContext());
            RecyclerView.ViewHolder rowHeader = adapter.onCreateRowHeaderViewHolder(line, adapter.getRowHeaderItemViewType(row));
            adapter.onBindRowHeaderViewHolder((AbstractViewHolder) rowHeader, rows.get(row), row);
            listen(rowHeader, -1, row, false);
            line.addView(rowHeader.itemView);
            List<?> rowCells = orEmpty(row < cells.size() ? cells.get(row) : null);
            for (int column = 0; column < rowCells.size(); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(line, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder((AbstractViewHolder) cell, rowCells.get(column), column, row);
                listen(cell, column, row, true);
                line.addView(cell.itemView);
            }
            grid.addView(line);
        }
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /** Passes taps and long presses to the listener; a view that handles its own taps keeps them. */
    private void listen(final RecyclerView.ViewHolder holder, final int column, final int row, final boolean cell) {
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (cell) {
                        listener.onCellClicked(holder, column, row);
                    } else if (row < 0) {
                        listener.onColumnHeaderClicked(holder, column);
                    } else {
                        listener.onRowHeaderClicked(holder, row);
                    }
                }
            });
        }
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener == null) {
                    return false;
                }
                if (cell) {
                    listener.onCellLongPressed(holder, column, row);
                } else if (row < 0) {
                    listener.onColumnHeaderLongPressed(holder, column);
                } else {
                    listener.onRowHeaderLongPressed(holder, row);
                }
                return true;
            }
        });
    }
}
