/*
 * Binds the sections of one report card, each into a card with its own inner RecyclerView of
 * columns and a separator under every section except the last. A section type of 0 gets a vertical
 * list; any other type gets a grid whose span is the section's column count.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ReportSectionList;
import io.aida.plato.model.Report;
import io.aida.plato.model.ReportSection;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;

import org.rics.india.R;

/**
 * Second nesting level: each ReportSection lays out its columns as a list or grid. The section type is
 * passed on as ReportColumnAdapter's layoutType.
 */
public class ReportSectionAdapter extends RecyclerView.Adapter<ReportSectionAdapter.SectionViewHolder> {

    private final ReportSectionList sections;
    private final Report report;
    private final LayoutInflater inflater;
    private final ThemeStyler styler;
    private OrganisationKey organisationKey;
    private Context context;

    public ReportSectionAdapter(Context context, ReportSectionList sections, Report report, OrganisationKey organisationKey) {
        this.sections = sections;
        this.report = report;
        this.organisationKey = organisationKey;
        inflater = LayoutInflater.from(context);
        this.context = context;
        styler = new ThemeStyler(context, organisationKey);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        ReportSection section = sections.get(position);
        holder.section = section;
        // Section type 0 is the list layout, anything else a grid
        if (section.getSectionType() == 0) {
            holder.layoutManager = new LinearLayoutManager(context);
        } else {
            // getColumnCount must be at least 1, since GridLayoutManager rejects a smaller span
            // count; a count of 3 lays the columns out three per row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, section.getColumnCount());
            holder.layoutManager = layoutManager;
        }
        holder.columnAdapter = new ReportColumnAdapter(context, section.getColumns(), section.getSectionType(), organisationKey);
        holder.columnRecycler.setLayoutManager(holder.layoutManager);
        holder.columnRecycler.setAdapter(holder.columnAdapter);
        holder.columnRecycler.setHasFixedSize(true);
        // With 3 sections, positions 0 and 1 show the separator and position 2 hides it; the else
        // branch matters because a recycled holder may still have it visible.
        if (position != getItemCount() - 1) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.GONE);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.job_report_section_card, parent, false);
        SectionViewHolder holder = new SectionViewHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public class SectionViewHolder extends BaseViewHolder {

        private final View card;
        private final View separator;
        private RecyclerView columnRecycler;
        public ReportSection section;
        private RecyclerView.LayoutManager layoutManager;
        private ReportColumnAdapter columnAdapter;

        public SectionViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            separator = itemView.findViewById(R.id.sep);
            columnRecycler = itemView.findViewById(R.id.report_sections);
            applyCardStyle();
        }

        /**
         * Card and separator colours come from the theme once, at creation; binding never changes
         * them.
         */
        public void applyCardStyle() {
            styler.applyCardColor(card);
            separator.setBackgroundColor(styler.textOnCardColor());
        }
    }
}
