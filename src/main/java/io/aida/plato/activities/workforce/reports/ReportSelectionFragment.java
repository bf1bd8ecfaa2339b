/*
 * Lists the reports the current user may see for one feature. onCreate reads feature_id from the
 * arguments and takes the job settings from a JobConfigRepository's cache. onLoadContent finds the
 * RecyclerView. setupViews builds a JobReportAdapter over the user's filtered reports and shows
 * the content. setupList needs the list from onLoadContent and the settings from onCreate.
 */
package io.aida.plato.activities.workforce.reports;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.workforce.reports.excel.JobReportAdapter;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.GroupList;
import io.aida.plato.model.JobSettings;

import org.rics.india.R;

public class ReportSelectionFragment extends BaseStarterFragment {

    private JobConfigRepository repository;
    private RecyclerView list;

    private JobReportAdapter adapter;

    private String featureId;

    /**
     * Assigned only in onCreate, from the repository's cache.
     */
    private JobSettings jobConfiguration;

    private void setupList() {
        Attendee currentUser = this.me.getCurrentUser();
        // Only reports matching the current user are listed.
        GroupList filterByUser = this.jobConfiguration.getReports().filterByUser(currentUser);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.adapter = new JobReportAdapter(getActivity(), this.level, this.featureId, filterByUser, this.levelHelper);
        this.list.setLayoutManager(linearLayoutManager);
        this.list.setHasFixedSize(true);
        // The report adapter is passed through the base class's createAdapter before it is set on
        // the list.
        this.list.setAdapter(createAdapter(this.adapter));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_reports_selection;
    }

    @Override
    public void onLoadContent() {
        this.list = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshContent() {
        // Refreshing only reapplies the gradient background. The list is not rebuilt.
        this.levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void setupViews() {
        setupList();
        showContent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.featureId = getArguments().getString("feature_id");
        this.repository = new JobConfigRepository(getActivity(), this.featureId, this.level);
        // The cached settings are used as they are, and no load is started here.
        this.jobConfiguration = this.repository.getCached();
    }
}
