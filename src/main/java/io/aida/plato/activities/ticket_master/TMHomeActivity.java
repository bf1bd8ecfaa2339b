/*
 * Lists the organisations available to the user. Each resume shows the locally stored
 * organisations at once, sorted with AppsComparator, and then starts at most one network fetch
 * through the ActivityHelper. The static helpers at the end let other classes replace the list,
 * rebuild the adapter and clear the loaded flag so that a later resume can fetch again.
 */
package io.aida.plato.activities.ticket_master;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ActivityHelper;
import io.aida.plato.model.OrganisationList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.rics.india.R;

public final class TMHomeActivity extends BaseActivity {
    private ActivityHelper authorService;
    private OrganisationsAdapter adapter;
    /**
     * Starts empty so getApps never returns null; onResume replaces it with the locally stored
     * list.
     */
    private OrganisationList apps = new OrganisationList();
    /**
     * True once a fetch has been started.
     */
    private boolean dataLoaded;
    private HashMap _$_findViewCache;

    /**
     * Sorts apps in place and builds a new adapter over it on each call, so the screen reflects
     * whatever apps holds at that moment. The size check skips sorting for empty and one-item
     * lists.
     */
    private final void populateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        List appList = this.apps;
        if (appList.size() > 1) {
            CollectionsKt.sortWith(appList, new AppsComparator());
        }

        OrganisationKey level = this.level;
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        OrganisationList currentApps = this.apps;
        this.adapter = new OrganisationsAdapter(this, level, currentApps);
        RecyclerView list = (RecyclerView)this._$_findCachedViewById(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        list.setLayoutManager(layoutManager);
        list = (RecyclerView)this._$_findCachedViewById(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        list.setHasFixedSize(true);
        list = (RecyclerView)this._$_findCachedViewById(ViewIds.list);
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        list.setAdapter(this.wrapAdapter(this.adapter));
    }

    private final void loadData() {
        // Guards against overlapping fetches. Once set, later resumes skip the fetch unless
        // setDataLoaded clears the flag.
        if (!this.dataLoaded) {
            this.dataLoaded = true;
            ProgressBar indicator = (MaterialProgressBar)this._$_findCachedViewById(ViewIds.data_fetch_indicator);
            Intrinsics.checkExpressionValueIsNotNull(indicator, "data_fetch_indicator");
            indicator.setVisibility(View.VISIBLE);
            ActivityHelper helper = this.authorService;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authorService");
                throw null;
            }

            // The listener gets this activity so the fetched result can reach this screen.
            helper.fetchOrganisations(new AppsFetchListener(this));
        }

    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        this.themer.applyBackgroundAndTexts((RelativeLayout)this._$_findCachedViewById(ViewIds.container), new ArrayList(), CollectionsKt.listOf((TextView)this._$_findCachedViewById(ViewIds.my_events)));
    }

    /**
     * Local data is shown before loadData runs, so locally stored organisations appear while a
     * fetch is pending. initViews must have created authorService, or this throws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper helper = this.authorService;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authorService");
            throw null;
        }

        OrganisationList localApps = helper.getOrganisations();
        Intrinsics.checkExpressionValueIsNotNull(localApps, "authorService.appsFromLocal");
        this.apps = localApps;
        this.populateList();
        this.loadData();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.tm_home);
        this.authorService = new ActivityHelper(this, this.level);
    }

    @Override
    public void setListeners() {
    }

    /**
     * Caches each view lookup by id; a missing view is searched for again on each call, because
     * its stored null looks like a cache miss.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View)this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    public static final OrganisationList getApps(TMHomeActivity activity) {
        return activity.apps;
    }

    /**
     * Replacing the list does not refresh the screen; populateList must be called afterwards to
     * rebuild the adapter.
     */
    public static final void setApps(TMHomeActivity activity, OrganisationList apps) {
        activity.apps = apps;
    }

    public static final void populateList(TMHomeActivity activity) {
        activity.populateList();
    }

    /**
     * Setting this to false lets the next loadData call start a new fetch.
     */
    public static final void setDataLoaded(TMHomeActivity activity, boolean dataLoaded) {
        activity.dataLoaded = dataLoaded;
    }
}
