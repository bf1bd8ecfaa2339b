/*
 * Shows and updates the survey list for one feature. onCreate reads the feature id and builds a
 * SurveyRepository. setupViews loads every survey, and SurveyLoadListener stores the list,
 * rebuilds the RecyclerView and adapter, and starts the audio download when surveys carry audio
 * URLs. onShow, which onRefreshComplete also runs, fetches again but reloads only on a changed
 * list, then pulls answers that replace single rows. The static accessors let the package's
 * listener classes read and set private state, and findViewCached memoises view lookups until
 * onDestroyView clears them.
 */
package io.aida.plato.activities.surveys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids2.ViewIds;

import com.karumi.dexter.Dexter;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.SurveyRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.PagedSurveyList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class SurveyFragment extends BaseStarterFragment {
    /**
     * Created in onCreate; loadSurveys and onShow throw NullPointerException if they run before it
     * exists.
     */
    private SurveyRepository dataManager;
    private LinearLayoutManager layoutManager;
    /**
     * Starts as an empty list, so getSurveys has a non-null value before the first load completes.
     */
    private PagedSurveyList surveys = new PagedSurveyList();
    private String featureId;
    /**
     * Null until setupRecyclerView succeeds; every listener checks it before use.
     */
    private SurveyListAdapter adapter;
    private SearchBar searchManager;
    /**
     * Maps an Integer view id to its View. Created lazily and emptied in onDestroyView, so a
     * recreated hierarchy is looked up afresh.
     */
    private HashMap viewCache;

    /**
     * Static bridge to cacheFileTo, which blocks the calling thread while the file downloads.
     */
    public static final void cacheFile(SurveyFragment instance, String imageUrl, String fileName) {
        instance.cacheFileTo(imageUrl, fileName);
    }

    /**
     * Permission is requested only when at least one survey has an audio URL; with an empty list
     * nothing happens. Dexter then calls AudioPermissionListener.
     */
    private final void downloadAudio() {
        List surveyUrls = this.surveys.getAudioUrls();
        if (surveyUrls.size() > 0) {
            Dexter.withActivity(this.getActivity()).withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(new AudioPermissionListener(this, surveyUrls)).check();
        }

    }

    private final void loadSurveys() {
        RemoteResource repository = this.dataManager;
        if (repository == null) {
            Intrinsics.throwNpe();
        }

        // The fragment is passed twice: once as the target for the result and once as the base
        // fragment ResultHandler is built with.
        repository.loadAll(new SurveyLoadListener(this, this));
    }

    /**
     * Returns the live field, so callers see and can mutate the same list the adapter was built
     * from.
     */
    public static final PagedSurveyList getSurveys(SurveyFragment instance) {
        return instance.surveys;
    }

    public static final void reloadSurveys(SurveyFragment instance) {
        instance.loadSurveys();
    }

    public static final void updateViews(SurveyFragment instance) {
        instance.showContent();
    }

    public static final void setSurveys(SurveyFragment instance, PagedSurveyList list) {
        instance.surveys = list;
    }

    public static final void setupListView(SurveyFragment instance) {
        instance.setupRecyclerView();
    }

    public static final String getFeatureId(SurveyFragment instance) {
        return instance.featureId;
    }

    public static final OrganisationKey getPlatoData(SurveyFragment instance) {
        // Exposes the inherited level field as the organisation key.
        return instance.level;
    }

    public static final SurveyListAdapter getAdapter(SurveyFragment instance) {
        return instance.adapter;
    }

    /**
     * Runs on every load and replaces the layout manager, scroll listener and adapter. The whole
     * step is skipped when there is no activity or view, for example when a load completes after
     * the view was destroyed; in that case the audio download is skipped too.
     */
    private final void setupRecyclerView() {
        if (this.getActivity() != null && this.getView() != null) {
            this.layoutManager = new LinearLayoutManager(this.getActivity());
            PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener(this.dataManager, this.getView(), this.layoutManager, false);
            this.adapter = new SurveyListAdapter(this.getActivity(), this.surveys, scrollListener, this.getView(), this.level, this.featureId);
            RecyclerView listView = (RecyclerView)this.findViewCached(ViewIds.list);
            if (listView == null) {
                Intrinsics.throwNpe();
            }

            listView.setLayoutManager(this.layoutManager);
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(ViewIds.list);
            if (recyclerView == null) {
                Intrinsics.throwNpe();
            }

            recyclerView.setHasFixedSize(true);
            recyclerView = (RecyclerView)this.findViewCached(ViewIds.list);
            if (recyclerView == null) {
                Intrinsics.throwNpe();
            }

            recyclerView.setAdapter(this.createAdapter(this.adapter));
            listView = (RecyclerView)this.findViewCached(ViewIds.list);
            if (listView == null) {
                Intrinsics.throwNpe();
            }

            // Each load adds a new scroll listener, so old ones are cleared first; otherwise
            // paging would fire once for each earlier load.
            listView.clearOnScrollListeners();
            listView.addOnScrollListener(scrollListener);
            // Runs after every successful setup, so every reload asks for the permission again
            // when audio URLs exist.
            this.downloadAudio();
        }

    }

    @Override
    protected void setupViews() {
        this.loadSurveys();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            // A fragment created without arguments fails here with NullPointerException.
            Intrinsics.throwNpe();
        }

        // Bundle.getString gives null when the key is absent, and the null then flows into the
        // repository and the adapter.
        this.featureId = arguments.getString("feature_id");
        this.dataManager = new SurveyRepository(this.getActivity(), this.featureId, this.level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so ContentEvents arrive only while a view
        // exists.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Handles only events of type "Survey". The event text is parsed as JSON into a PagedSurvey,
     * and the matching row is replaced. Events that come before the adapter exists are dropped.
     */
    public final void onEvent(ContentEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if(Intrinsics.areEqual(event.type, "Survey")) {
            PagedSurvey survey = new PagedSurvey(JsonUtils.parseObject(event.text));
            if (this.adapter != null) {
                PagedCollectionAdapter currentAdapter = this.adapter;
                if (currentAdapter == null) {
                    Intrinsics.throwNpe();
                }

                currentAdapter.replaceItem(survey);
            }
        }

    }

    @Override
    public void onShow() {
        RemoteResource repository = this.dataManager;
        if (repository == null) {
            Intrinsics.throwNpe();
        }

        // The fetch result goes to SurveyDataListener, which reloads only when the list has
        // changed.
        repository.fetch(new SurveyDataListener(this));
        // The answer pull is not run directly; it goes through AccessChecker with the organisation
        // key.
        AccessChecker.checkAccess(this.getActivity(), this.level, new SurveyDownloadTask(this));
    }

    @Override
    public void onLoadContent() {
        RecyclerViewUtils.configure((RecyclerView)this.findViewCached(ViewIds.list));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.surveys;
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(this.getView());
        this.levelHelper.applyBackgroundAndTexts((LinearLayout)this.findViewCached(ViewIds.loading_overlay), (List)Arrays.asList(new TextView[]{(TextView)this.findViewCached(ViewIds.loading_text)}), (List)(new ArrayList()));
        ProgressWheel progressWheel = (ProgressWheel)this.findViewCached(ViewIds.progress_wheel);
        Intrinsics.checkExpressionValueIsNotNull(progressWheel, "progress_wheel");
        ThemeStyler themer = this.levelHelper;
        Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
        // The spinner takes the themed text-on-card colour so it stays readable on the overlay.
        progressWheel.setBarColor(themer.textOnCardColor());
    }

    @Override
    public void onLoadStart() {
        this.searchManager = new SearchBar();
        SearchBar searchBar = this.searchManager;
        if (searchBar == null) {
            Intrinsics.throwNpe();
        }

        // Query changes go to SurveySearchListener, which filters the adapter.
        searchBar.bind(this.getActivity(), this.getView(), this.levelHelper, Boolean.valueOf(false), null, new SurveySearchListener(this));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)this.findViewCached(ViewIds.swipe_refresh_layout);
        if (swipeRefreshLayout == null) {
            Intrinsics.throwNpe();
        }

        // Pull-to-refresh only refilters the list; fetching happens in onShow.
        swipeRefreshLayout.setOnRefreshListener(new SurveyRefreshListener(this));
    }

    /**
     * Downloads a URL into the feature directory under fileName unless that file already exists.
     * An existing file is never refreshed.
     */
    private final void cacheFileTo(String imageUrl, String fileName) {
        try {
            File path = FileUtils.getFeatureDirectory(this.getActivity(), this.level, featureId);
            File imgFile = new File(path, fileName);
            if (!imgFile.exists()) {
                com.koushikdutta.ion.builder.LoadBuilder<com.koushikdutta.ion.builder.Builders.Any.B> manager = com.koushikdutta.ion.Ion.with(this.getContext());
                manager.load(kotlin.text.StringsKt.replace(imageUrl, "http://", "https://", false));
                // get() blocks until Ion has opened the stream.
                InputStream input = (InputStream)((com.koushikdutta.ion.builder.Builders.Any.B)manager).asInputStream().get();
                FileUtils.writeStream(input, imgFile);
            }

        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown as the same throwable without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // Completing a refresh reruns onShow: fetch, compare, then pull answers.
        this.onShow();
    }

    /**
     * Returns null without caching when the fragment has no view. An id that findViewById cannot
     * find is stored as null and looked up again on the next call.
     */
    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
