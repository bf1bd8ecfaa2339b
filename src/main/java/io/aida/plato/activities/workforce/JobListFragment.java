/*
 * Shows a paged list of jobs for one job state inside a workforce tab. onCreate reads the feature
 * id and the serialized job state from the arguments, then builds the JobsLoader, the layout
 * manager, the cached JobSettings and a WorkforceConfig. setupViews calls loadJobs, which either
 * loads all jobs first or binds the adapter at once, depending on the offline-transitions setting.
 * onShow and pull-to-refresh both fetch through JobListLoadCallback. Views are found by id through
 * a cache that onDestroyView empties, and static accessors expose private state to the listener
 * and callback classes of the package.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobsLoader;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.JobFilter;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.JobState;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import org.rics.india.R;

import app.ids2.ViewIds;

public final class JobListFragment extends BaseStarterFragment {

    /**
     * Maps each view id, boxed as an Integer, to the view found in the current fragment view. It
     * is created lazily and emptied when the view is destroyed.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the cached view for an id, or finds it in getView() and caches it. It returns null
     * without caching when the fragment has no view yet. An id missing from the layout maps to
     * null, so it is searched for again on every call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(id));
        if (findViewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            findViewById = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }

    // Accessors for the listener and callback classes of this package
    public static final String getFeatureId(JobListFragment fragment) {
        return fragment.featureId;
    }

    public static final JobSettings getFeatureData(JobListFragment fragment) {
        return fragment.featureData;
    }

    public static final JobFilter getFilter(JobListFragment fragment) {
        return fragment.filter;
    }

    public static final OrganisationKey getLevel(JobListFragment fragment) {
        return fragment.level;
    }

    public static final UserService getMe(JobListFragment fragment) {
        return fragment.me;
    }

    public static final void runShowContent(JobListFragment fragment) {
        fragment.showContent();
    }

    public static final void runLoadJobs(JobListFragment fragment) {
        fragment.loadJobs();
    }

    public static final void runBindJobList(JobListFragment fragment) {
        fragment.bindJobList();
    }

    public static final void setFilter(JobListFragment fragment, JobFilter filter) {
        fragment.filter = filter;
    }

    @Override
    public void onLoadStart() {
        eventHandler.attach(this, levelHelper);
        ((Button) this.getCachedView(ViewIds.show_reports_btn)).setOnClickListener(new ReportButtonClickListener(this));
    }
    private void bindJobList() {
        // The scroll listener pages through jobsLoader as the list nears its end. It is handed to
        // the adapter together with the filter, level, feature id and settings.
        PagedEndlessScrollListener scrollListener =
                new PagedEndlessScrollListener<>(jobsLoader, getView(), layoutManager, true);
        // featureData comes from the cached job config read in onCreate. Binding without it throws
        // a NullPointerException.
        if (featureData == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Each bind creates a new adapter that replaces the earlier one. The RecyclerView gets the
        // shared layout manager and the adapter wrapped by createAdapter.
        this.jobsAdapter = new JobListAdapter(getActivity(), filter, level, featureId, featureData,
                scrollListener, getView());
        ((RecyclerView) getCachedView(ViewIds.list)).setLayoutManager(layoutManager);
        ((RecyclerView) getCachedView(ViewIds.list)).setHasFixedSize(true);
        ((RecyclerView) getCachedView(ViewIds.list)).setAdapter(createAdapter(this.jobsAdapter));
    }
    private void loadJobs() {
        // The access check decides whether the reports button is shown, running either
        // ReportVisibilityTask or HideReportsButtonTask.
        AccessChecker.checkAccess(getActivity(), level,
                new ReportVisibilityTask(this), new HideReportsButtonTask(this));

        // With offline transitions on, all jobs load first and JobListRefreshCallback continues
        // from there. Otherwise the list is bound and shown right away.
        if (config.offlineTransitions()) {
            jobsLoader.loadAll(new JobListRefreshCallback(this, this));
        } else {
            bindJobList();
            showContent();
        }
    }

    @Override
    public void onRefreshContent() {
        // Applies the level's styling: a gradient background, the primary button style on the
        // reports button, and card and text styles on the no-data message.
        levelHelper.applyGradientBackground(getView());
        Button reportsButton = (Button) getCachedView(ViewIds.show_reports_btn);
        if (reportsButton == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        levelHelper.applyPrimaryButtons(Arrays.asList(reportsButton));
        TextView noDataMessage = (TextView) getCachedView(ViewIds.no_data_message);
        if (noDataMessage == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        levelHelper.applyCardAndTexts(getView(), Arrays.asList(noDataMessage),
                new ArrayList<>());
        // The no-data image is tinted with the text-on-background colour. The image view and the
        // activity are checked first because tintedBitmap is given the activity.
        ImageView noDataImage = (ImageView) getCachedView(ViewIds.no_data_image);
        if (noDataImage == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (getActivity() == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        noDataImage
                .setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.workforce_nodata,
                        this.levelHelper.textOnBackgroundColor()));
        ((Button) this.getCachedView(ViewIds.show_reports_btn)).setText(stringResolver.getString("job.labels.view_reports"));
    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold feature_id and a job_state JSON string, as WorkforceTabsFragment
        // supplies them. The parsed state's id is passed to JobsLoader.
        this.featureId = this.getArguments().getString("feature_id");
        String str = this.getArguments().getString("job_state");
        JSONObject json = (JsonUtils.parseObject(str));
        JobState jobState = new JobState(json);
        this.jobsLoader = new JobsLoader(getActivity(), this.featureId, level, jobState.getId());
        this.layoutManager = new LinearLayoutManager(getActivity());
        // The settings are read from the JobConfigRepository cache. If they are null there,
        // bindJobList later throws.
        this.featureData = new JobConfigRepository(getActivity(),
                this.featureId, level).getCached();
        OrganisationRepository organisationsService =
                new OrganisationRepository(getActivity(), level);
        // The feature is looked up in the cached organisation, and a missing feature fails the
        // not-null check. Its attributes feed WorkforceConfig, which uses defaults when they are
        // null.
        SiteFeature feature = organisationsService.getCachedOrganisation().getFeature(this.featureId);
        Intrinsics.checkExpressionValueIsNotNull(feature, ("OrganisationsService(act\u2026getFeatureById(featureId)"));
        Attributes attributes = feature.getAttributes();
        this.config = new WorkforceConfig(attributes);
    }

    @Override
    protected void setupViews() {
        loadJobs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jobs;
    }

    private JobsLoader jobsLoader;

    private String featureId;

    private WorkforceConfig config;

    /**
     * Starts as an empty filter. Other classes of the package replace it through setFilter, and
     * each new adapter receives it.
     */
    private JobFilter filter = new JobFilter();

    private LinearLayoutManager layoutManager;

    private JobListAdapter jobsAdapter;

    private JobSettings featureData;

    @Override
    protected void onLoaded() {
        ((LinearLayout) this.getCachedView(ViewIds.loading_container)).setVisibility(View.GONE);
        ((TextView) this.getCachedView(ViewIds.no_data_message)).setText(stringResolver.getString("global.labels.no_jobs"));
        RecyclerViewUtils.configure((RecyclerView) this.getCachedView(ViewIds.list));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps getCachedView from returning views of the destroyed
        // layout.
        this.clearViewCache();
    }

    @Override
    public void onShow() {
        // Configures the adapter and layout manager, then starts a refresh with a null completion
        // handler.
        RecyclerViewUtils.configure(jobsAdapter, layoutManager);
        onRefreshComplete((RefreshCompleteHandler) null);
    }

    @Override
    public void onRefreshComplete(final RefreshCompleteHandler refreshCompleteHandler) {
        // JobListLoadCallback receives the handler so it can report completion. The handler is
        // null when this is called from onShow.
        this.jobsLoader.fetch(new JobListLoadCallback(this,
                refreshCompleteHandler));
    }
}
