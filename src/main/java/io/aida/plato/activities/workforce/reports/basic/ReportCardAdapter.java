/*
 * Top level of a three-level nested list: each JobDetails item becomes a card whose inner
 * RecyclerView shows its sections through ReportSectionAdapter, which in turn shows columns
 * through ReportColumnAdapter. Items flagged as footer get a visible summary title resolved from
 * job_reports.labels.summary. Tapping inside a card's inner list opens that card's job in the
 * worker or customer job screen, chosen from jobSettings; context, organisationKey, featureId and
 * jobSettings are package-visible because ReportItemClickListener reads them.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.JobDetails;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Report;
import io.aida.plato.model.SurveyList;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.recycler.RecyclerItemClickListener;

import java.util.ArrayList;

import org.rics.india.R;

public class ReportCardAdapter extends RecyclerView.Adapter<ReportCardAdapter.ReportCardHolder> {

    private final SurveyList sections;
    private final LayoutInflater inflater;
    private final ThemeStyler styler;
    Context context;
    OrganisationKey organisationKey;
    private final Report selectedSection;
    String featureId;
    JobSettings jobSettings;

    public ReportCardAdapter(Context context, SurveyList sections, Report selectedSection, OrganisationKey organisationKey, String featureId, JobSettings jobSettings) {
        this.sections = sections;
        this.selectedSection = selectedSection;
        this.organisationKey = organisationKey;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        this.jobSettings = jobSettings;
        styler = new ThemeStyler(context, organisationKey);
    }

    @Override
    public void onBindViewHolder(ReportCardHolder holder, int position) {
        // The layout manager and section adapter are rebuilt on every bind, so a recycled holder
        // never keeps the previous item's sections; holder.section is updated too because the
        // click listener reads it at click time.
        JobDetails details = sections.get(position);
        // Non-footer items must set the title back to GONE, since a recycled holder may have shown
        // it for a footer.
        if (details.getIsFooter()) {
            StringResolver stringResolver = new StringResolver(context, organisationKey);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(stringResolver.getString("job_reports.labels.summary"));
        } else {
            holder.title.setVisibility(View.GONE);
        }
        holder.section = details;
        holder.layoutManager = new LinearLayoutManager(context);
        holder.sectionAdapter = new ReportSectionAdapter(context, details.getSections(), selectedSection, organisationKey);
        holder.sectionRecycler.setLayoutManager(holder.layoutManager);
        holder.sectionRecycler.setAdapter(holder.sectionAdapter);
        holder.sectionRecycler.setHasFixedSize(true);
    }

    @Override
    public ReportCardHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.job_report_item_card, parent, false);
        ReportCardHolder holder = new ReportCardHolder(itemView);
        return holder;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public class ReportCardHolder extends BaseViewHolder {

        private final View card;
        public JobDetails section;
        final TextView title;
        private RecyclerView sectionRecycler;
        private RecyclerView.LayoutManager layoutManager;
        private ReportSectionAdapter sectionAdapter;

        /**
         * The title starts hidden and the card is styled once here; the touch listener is attached
         * once per holder and reads holder.section when tapped, so it follows whichever item is
         * currently bound.
         */
        public ReportCardHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            sectionRecycler = itemView.findViewById(R.id.report_sections);
            title = itemView.findViewById(org.rics.india.R.id.title);
            title.setVisibility(View.GONE);
            applyCardStyle();
            sectionRecycler.addOnItemTouchListener(new RecyclerItemClickListener(
                    context, sectionRecycler, new ReportItemClickListener(this, ReportCardAdapter.this)));
        }

        /**
         * TitleViewList holds just the title view as the list of texts the styler colours.
         */
        public void applyCardStyle() {
            styler.applyCardAndTexts(card, new TitleViewList(this), new ArrayList<>());
        }
    }
}
