package io.aida.plato.activities.workforce;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.JobFilter;
import io.aida.plato.model.JobSettings;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONObject;
import org.rics.india.R;

import app.ids2.ViewIds;

/**
 * Shows the customer's jobs for one workforce feature, with buttons to request a new job and to
 * open reports. onCreate builds the job and job-configuration repositories from the feature_id
 * argument and seeds jobConfigurations from the configuration cache. onShow reveals the loading
 * container and fetches settings through CustomerJobSettingsCallback. When isReady() and the
 * access check pass, it also fetches jobs via RefreshJobsAction. setupList rebuilds the adapter
 * from jobs and jobConfigurations and switches between the list and the no-data view. Static
 * accessors let the separate callback and task classes read and write this state, and views are
 * found through a per-id cache that onDestroyView clears.
 */
public final class CustomerWorkforceFragment extends BaseStarterFragment {
    public String featureId;
    /**
     * Starts as settings built from an empty JSON object, so it is non-null before onCreate
     * replaces it with the cached settings.
     */
    public JobSettings jobConfigurations = new JobSettings(new JSONObject());
    private JobConfigRepository jobConfigurationService;
    /**
     * Current job list. Callbacks replace it through setJobs, and setupList reads it to choose
     * between the list and the no-data view.
     */
    public JobFilter jobs = new JobFilter();
    private JobRepository jobsService;
    private LinearLayoutManager layoutManager;
    private JobCardAdapter jobsAdapter;
    /**
     * Lazily created map from view id to the View found for it, filled by findCachedView.
     */
    private HashMap viewCache;

    /**
     * These static accessors let the Task and callback classes in this package reach the
     * fragment's fields, including the inherited level and me.
     */
    public static final JobRepository getJobsService(CustomerWorkforceFragment fragment) {
        return fragment.jobsService;
    }

    public static final String getFeatureId(CustomerWorkforceFragment fragment) {
        return fragment.featureId;
    }

    public static final JobSettings getJobConfigurations(CustomerWorkforceFragment fragment) {
        return fragment.jobConfigurations;
    }

    public static final JobFilter getJobs(CustomerWorkforceFragment fragment) {
        return fragment.jobs;
    }

    public static final OrganisationKey getLevel(CustomerWorkforceFragment fragment) {
        return fragment.level;
    }

    public static final UserService getUserService(CustomerWorkforceFragment fragment) {
        return fragment.me;
    }

    /**
     * Callbacks call this to run showContent; setupList(fragment) rebuilds the list from the
     * current jobs.
     */
    public static final void showContent(CustomerWorkforceFragment fragment) {
        fragment.showContent();
    }

    public static final void setupList(CustomerWorkforceFragment fragment) {
        fragment.setupList();
    }

    public static final void setJobConfigurations(CustomerWorkforceFragment fragment, JobSettings jobSettings) {
        fragment.jobConfigurations = jobSettings;
    }

    public static final void setJobs(CustomerWorkforceFragment fragment, JobFilter itemList) {
        fragment.jobs = itemList;
    }

    /**
     * Expects jobs and jobConfigurations to be set already. It first decides reports-button
     * visibility, then builds a fresh adapter and scroll listener, then toggles the list or
     * no-data view, and last handles the request-job button.
     */
    public void setupList() {
        AccessChecker.checkAccess(getActivity(), this.level, new ReportsVisibilityAction(this), new HideReportsButtonAction(this));
        // A new scroll listener and adapter are built on every call, replacing the earlier ones,
        // while the layoutManager from onCreate is reused.
        PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener<>(this.jobsService, getView(), this.layoutManager, false);
        this.jobsAdapter = new JobCardAdapter(getActivity(), this.jobs, this.level, this.featureId, this.jobConfigurations, scrollListener, getView());
        ((RecyclerView) findCachedView(ViewIds.list)).setLayoutManager(this.layoutManager);
        ((RecyclerView) findCachedView(ViewIds.list)).setHasFixedSize(true);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.list);
        // The job adapter is wrapped by the base fragment's createAdapter before it is attached.
        recyclerView.setAdapter(createAdapter(this.jobsAdapter));
        // Exactly one of no_data_container and list ends up visible: an empty jobs list shows the
        // no-data view, otherwise the list is shown.
        if (this.jobs.isEmpty()) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.no_data_container);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "no_data_container");
            relativeLayout.setVisibility(View.VISIBLE);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "list");
            recyclerView2.setVisibility(View.GONE);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(ViewIds.no_data_container);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "no_data_container");
            relativeLayout2.setVisibility(View.GONE);
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "list");
            recyclerView3.setVisibility(View.VISIBLE);
        }
        // RequestJobButtonAction sets the request button's visibility and label from the default
        // transition in jobConfigurations.
        AccessChecker.checkAccess(getActivity(), this.level, new RequestJobButtonAction(this));
    }

    @Override
    protected void setupViews() {
        AccessChecker.checkAccess(getActivity(), this.level, new RefreshCallback(this), new ReloadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required. Without them, control reaches the throw below and creation stops
        // with a NullPointerException.
        Bundle args = getArguments();
        if (args != null) {
            this.featureId = args.getString("feature_id");
            this.jobsService = new JobRepository(getActivity(), this.featureId, this.level);
            this.jobConfigurationService = new JobConfigRepository(getActivity(), this.featureId, this.level);
            JobConfigRepository jobConfigurationService2 = this.jobConfigurationService;
            if (jobConfigurationService2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // getCached must not return null, because the following check throws an
            // IllegalStateException in that case and stops creation.
            JobSettings allLocal = (JobSettings) jobConfigurationService2.getCached();
            Intrinsics.checkExpressionValueIsNotNull(allLocal, "jobConfigurationService!!.allLocal");
            this.jobConfigurations = allLocal;
            // Created once here and reused by every setupList call.
            this.layoutManager = new LinearLayoutManager(getActivity());
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onShow() {
        // jobsAdapter is null until setupList has run, so on the first show configure receives
        // null.
        RecyclerViewUtils.configure(this.jobsAdapter, this.layoutManager);
        // findCachedView returns null when the fragment has no view, hence the check before
        // showing the loading container.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.jobs_loading_container);
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        JobConfigRepository jobConfigRepository = this.jobConfigurationService;
        if (jobConfigRepository != null) {
            // Settings are fetched again on every show, and CustomerJobSettingsCallback receives
            // the result.
            jobConfigRepository.fetch(new CustomerJobSettingsCallback(this));
            // Jobs are requested only when isReady() is true and the access check lets
            // RefreshJobsAction run; otherwise only the settings fetch starts.
            if (isReady()) {
                AccessChecker.checkAccess(getActivity(), this.level, new RefreshJobsAction(this));
                return;
            }
            return;
        }
        // Reached only when jobConfigurationService is still null, which means onCreate has not
        // assigned it.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onLoadContent() {
        RecyclerViewUtils.configure((RecyclerView) findCachedView(ViewIds.list));
    }

    @Override
    public void onRefreshContent() {
        // Applies theme styling: card and text styles on the no-data message, primary button
        // styles on both buttons, and the card colour on the loading container.
        ThemeStyler themer = this.levelHelper;
        View view = getView();
        TextView textView = (TextView) findCachedView(ViewIds.no_data_message);
        Intrinsics.checkExpressionValueIsNotNull(textView, "no_data_message");
        themer.applyCardAndTexts(view, Arrays.asList(textView), new ArrayList());
        ThemeStyler themer2 = this.levelHelper;
        Button button = (Button) findCachedView(ViewIds.request_new_job);
        Button button2 = (Button) findCachedView(ViewIds.show_reports_btn);
        themer2.applyPrimaryButtons(Arrays.asList(new Button[]{button, button2}));
        ThemeStyler themer3 = this.levelHelper;
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.jobs_loading_container);
        themer3.applyCardColor(relativeLayout);
        MaterialProgressBar materialProgressBar = (MaterialProgressBar) findCachedView(ViewIds.data_fetch_indicator);
        ThemeStyler themer4 = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer4, "themer");
        // withAlpha with 0.5f tints the spinner with the secondary colour at half opacity.
        materialProgressBar.setIndeterminateTintList(ColorStateList.valueOf(ImageUtils.withAlpha(themer4.secondaryColor(), 0.5f)));
        ImageView imageView = (ImageView) findCachedView(ViewIds.no_data_image);
        FragmentActivity activity = getActivity();
        // Tinting the no-data drawable needs an attached activity. A detached fragment falls
        // through to the NullPointerException below.
        if (activity != null) {
            ThemeStyler themer5 = this.levelHelper;
            Intrinsics.checkExpressionValueIsNotNull(themer5, "themer");
            imageView.setImageBitmap(ImageUtils.tintedBitmap(activity, R.drawable.workforce_nodata, themer5.textOnBackgroundColor()));
            TextView textView2 = (TextView) findCachedView(ViewIds.no_data_message);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "no_data_message");
            // Both labels come from stringResolver keys, so the resolver's strings override any
            // text in the layout.
            textView2.setText(stringResolver.getString("global.labels.no_jobs"));
            Button button3 = (Button) findCachedView(ViewIds.show_reports_btn);
            Intrinsics.checkExpressionValueIsNotNull(button3, "show_reports_btn");
            button3.setText(stringResolver.getString("job.labels.view_reports"));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onLoadStart() {
        ((Button) findCachedView(ViewIds.show_reports_btn)).setOnClickListener(new ReportOpenListener(this));
        ((Button) findCachedView(ViewIds.request_new_job)).setOnClickListener(new EditJobClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_workforce;
    }

    /**
     * Returns the view for an id, caching each lookup. With no fragment view it returns null and
     * caches nothing. A null lookup result is stored, but it reads as a miss next time, so that id
     * is searched again on each call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is cleared here. Otherwise
        // later lookups would return views from the old layout.
        clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
