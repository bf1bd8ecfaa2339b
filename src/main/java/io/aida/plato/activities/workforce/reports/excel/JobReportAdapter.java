/*
 * Lists reports as cards in a RecyclerView, each showing the report's title; tapping a card opens
 * that report in a modal screen. Each holder keeps the report it is currently bound to. Its click
 * listener is created once per holder and reads that field at tap time, so it always opens
 * whatever the holder shows now. The context, level and feature id are package-visible because the
 * click listener copies them into the launch intent.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.GroupList;
import io.aida.plato.model.Report;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class JobReportAdapter extends RecyclerView.Adapter<JobReportAdapter.JobReportViewHolder> {

    /**
     * Styles its card once at creation, with the title as the only label and no name views.
     */
    public class JobReportViewHolder extends RecyclerView.ViewHolder {

        public Report report;
        public final TextView titleView;

        public JobReportViewHolder(View itemView, ThemeStyler styler) {
            super(itemView);
            this.titleView = itemView.findViewById(org.rics.india.R.id.title);
            List<TextView> labels = Arrays.asList(titleView);
            List<TextView> names  = new ArrayList<>();
            styler.applyCardAndTexts(itemView, labels, names);

            // The listener holds this holder rather than a report, so rebinding the holder to
            // another position also changes what a tap opens.
            itemView.setOnClickListener(new JobReportClickListener(this, JobReportAdapter.this));
        }
    }

    private GroupList reports;
    Context context;
    OrganisationKey level;
    String featureId;
    private final LayoutInflater inflater;
    private ThemeStyler styler;


    public JobReportAdapter(Context context, OrganisationKey level, String featureId, GroupList reports, ThemeStyler styler) {
        this.context = context;
        this.level = level;
        this.featureId = featureId;
        this.reports = reports;
        this.styler = styler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public JobReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The card layout is inflated without attaching it, as RecyclerView attaches holder views
        // itself.
        final View view = inflater.inflate(R.layout.tab_section_card, parent, false);
        return new JobReportViewHolder(view, styler);
    }

    @Override
    public void onBindViewHolder(JobReportViewHolder holder, int position) {
        Report report = reports.get(position);
        String title = report.getTitle();
        holder.report = report;
        // Both branches set visibility because a recycled holder may still carry the GONE state
        // from an earlier blank title.
        if (StringUtils.isBlank(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

}
