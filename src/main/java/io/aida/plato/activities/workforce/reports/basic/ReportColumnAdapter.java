/*
 * Innermost level of the report: binds each JobLabel as a name and value pair, inflating a list
 * row for layoutType 0 and a grid cell for any other value. In grid mode (layoutType 1) the card
 * style is reapplied on each bind and then overridden by the label's own background and text
 * colours when present. A label with no name shows only its display value, placed in the name view
 * at the larger size.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobLabel;
import io.aida.plato.model.JobLabelList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ReportColumnAdapter extends RecyclerView.Adapter<ReportColumnAdapter.ColumnViewHolder> {

    private final int layoutType;
    private final JobLabelList jobLabels;
    private final LayoutInflater inflater;
    private final ThemeStyler styler;
    private Context context;
    private OrganisationKey organisationKey;
    private final StringResolver stringResolver;

    /**
     * layoutType is fixed per adapter, so all rows of one adapter share a layout;
     * ReportSectionAdapter passes the section type here.
     */
    public ReportColumnAdapter(Context context, JobLabelList jobLabels, int layoutType, OrganisationKey organisationKey) {
        this.jobLabels = jobLabels;
        this.layoutType = layoutType;
        this.organisationKey = organisationKey;
        inflater = LayoutInflater.from(context);
        this.context = context;
        styler = new ThemeStyler(context, organisationKey);
        stringResolver = new StringResolver(context, organisationKey);
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        JobLabel jobLabel = jobLabels.get(position);
        holder.row = jobLabel;
        // Sizes are reset on every bind because the unnamed branch enlarges nameView to 16sp and a
        // recycled holder would otherwise keep that.
        holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Layout type 1 is the grid layout
        if (layoutType == 1) {
            // Theme styling comes before the label's own colours, so those colours, when set, win.
            holder.applyCardStyle();
            if (StringUtils.isNotEmpty(jobLabel.getBackgroundColor())) {
                holder.card.setBackgroundColor(styler.parseColor(jobLabel.getBackgroundColor()));
            }
            if (StringUtils.isNotEmpty(jobLabel.getTextBackground())) {
                // getTextBackground sets the colour of both text views, not a background.
                holder.nameView.setTextColor(styler.parseColor(jobLabel.getTextBackground()));
                holder.valueView.setTextColor(styler.parseColor(jobLabel.getTextBackground()));
            }
        }
        // valueView visibility is set in both branches since holders are recycled between named
        // and unnamed labels.
        if (StringUtils.isNotEmpty(jobLabel.getName())) {
            holder.valueView.setVisibility(View.VISIBLE);
            holder.nameView.setText(jobLabel.getName());
            holder.valueView.setText(jobLabel.getDisplayValue(stringResolver));
        } else {
            holder.valueView.setVisibility(View.GONE);
            holder.nameView.setText(jobLabel.getDisplayValue(stringResolver));
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView;
        // Layout type 0 is the list layout
        if (layoutType == 0) {
            itemView = inflater.inflate(R.layout.job_report_column_list, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.job_report_column_grid, parent, false);
        }
        ColumnViewHolder holder = new ColumnViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return jobLabels.size();
    }

    public class ColumnViewHolder extends BaseViewHolder {

        private TextView nameView;
        private TextView valueView;
        public JobLabel row;
        private final View card;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            nameView = itemView.findViewById(R.id.name);
            valueView = itemView.findViewById(R.id.value);
            applyCardStyle();
        }

        /**
         * Both text views get theme text colours; list rows are styled only here at creation,
         * since bind restyles only in grid mode.
         */
        public void applyCardStyle() {
            styler.applyCardAndTexts(card, Arrays.asList(nameView, valueView), new ArrayList<>());
        }
    }
}
