/*
 * Adapts a grid of JobLabel items to the table view. Cells, column headers and row headers all use
 * one layout, one holder class and a single view type. Cells and row headers take their background
 * and text colors from their label and show its formatted display value. Column headers and the
 * corner show the label's name in the theme's primary style. Each bind stores the label on its
 * holder, so a tap can toast it through the same formatter used for display.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobLabel;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class ReportTableAdapter extends AbstractTableAdapter<JobLabel, JobLabel, JobLabel> {

    /**
     * Holds one grid entry's views plus the label most recently bound to it. That label is null
     * until the first bind.
     */
    public class CellViewHolder extends AbstractViewHolder {
        public JobLabel cell;
        public final View itemView;
        private final View card;
        private TextView valueView;

        public CellViewHolder(View itemView) {
            super(itemView);
            card =  itemView.findViewById(R.id.card);
            valueView = itemView.findViewById(R.id.value);
            this.itemView = itemView;
            // Base theme styling is applied once, at creation. Cell and row header binds then
            // override the card and text colors, and column header binds restyle with the primary
            // theme.
            applyStyle();

            // The listener reads the holder's cell at tap time, so it follows rebinding.
            this.itemView.setOnClickListener(new CellClickListener(this, ReportTableAdapter.this));
        }

        public void applyStyle() {
            List<TextView> labels = Arrays.asList(valueView);
            ArrayList<TextView> names = new ArrayList<>();
            styler.applyCardAndTexts(card, labels, names);
        }

    }

    private final LayoutInflater inflater;
    /**
     * The label shown in the top-left corner. onCreateCornerView calls getName on it.
     */
    private final JobLabel corner;
    private final ThemeStyler styler;
    /**
     * Package-visible so CellClickListener formats values exactly as the table shows them.
     */
    final StringResolver formatter;

    public ReportTableAdapter(Context context, OrganisationKey level, JobLabel corner) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.corner = corner;
        this.styler = new ThemeStyler(context, level);
        this.formatter = new StringResolver(context, level);
    }


    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // All three holder factories inflate the same grid layout into a CellViewHolder, which
        // lets every bind method cast the holder to CellViewHolder.
        View view = inflater.inflate(R.layout.job_report_excel_column_grid, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.job_report_excel_column_grid, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.job_report_excel_column_grid, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public View onCreateCornerView() {
        // Inflated with a null root, so the layout's own layout_ attributes are not applied to the
        // corner view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.job_report_excel_column_grid, null);
        TextView valueView = view.findViewById(R.id.value);
        valueView.setText(corner.getName());
        List<TextView> labels = Arrays.asList(valueView);
        ArrayList<TextView> names = new ArrayList<>();
        styler.applyPrimaryCardAndTexts(view, labels, names);
        return view;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // A single view type is used everywhere, matching the single holder class.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {  
        return 0;
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition) {
        CellViewHolder cellViewHolder = (CellViewHolder)holder;
        // The label is read from mCellItems by row and then column, ignoring cellItemModel. For
        // example, rowPosition 2 with columnPosition 0 is the first label of the third row.
        List<JobLabel> row = mCellItems.get(rowPosition);
        JobLabel cell = row.get(columnPosition);
        // Colors come from the label's own color strings, parsed by the styler.
        cellViewHolder.card.setBackgroundColor(styler.parseColor(cell.getBackgroundColor()));
        cellViewHolder.valueView.setTextColor(styler.parseColor(cell.getTextBackground()));
        cellViewHolder.valueView.setText(cell.getDisplayValue(this.formatter));
        // Stored last, so a tap shows exactly the label that was just drawn.
        cellViewHolder.cell = cell;
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition) {
        CellViewHolder cellViewHolder = (CellViewHolder)holder;
        // Column headers ignore the label's colors and show its name, not its display value.
        JobLabel header = mColumnHeaderItems.get(columnPosition);
        cellViewHolder.valueView.setText(header.getName());
        List<TextView> labels = Arrays.asList(cellViewHolder.valueView);
        ArrayList<TextView> names = new ArrayList<>();
        // The primary style is reapplied on every bind because the holder was created with the
        // normal card style.
        styler.applyPrimaryCardAndTexts(cellViewHolder.card, labels, names);
        cellViewHolder.cell = header;
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition) {
        CellViewHolder cellViewHolder = (CellViewHolder)holder;
        // Row headers bind like cells but read their label from mRowHeaderItems.
        JobLabel label = this.mRowHeaderItems.get(rowPosition);
        cellViewHolder.card.setBackgroundColor(styler.parseColor(label.getBackgroundColor()));
        cellViewHolder.valueView.setTextColor(styler.parseColor(label.getTextBackground()));
        cellViewHolder.valueView.setText(label.getDisplayValue(this.formatter));
        cellViewHolder.cell = label;
    }

}
