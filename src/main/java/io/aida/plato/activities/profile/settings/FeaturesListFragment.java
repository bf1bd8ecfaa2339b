/*
 * Fragment that shows the organisation's app-configurable features in a vertical list. onCreate
 * and onShow both load the cached organisation for the fragment's level. populateList flattens
 * that organisation's features, keeps the configurable ones and builds a fresh FeaturesAdapter for
 * the RecyclerView. setupViews and onShow both call populateList, and a finished refresh goes
 * through onShow as well, so the list is rebuilt each time. Views are looked up through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package io.aida.plato.activities.profile.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SiteFeatureList;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.rics.india.R;

import app.ids2.ViewIds;

public final class FeaturesListFragment extends BaseStarterFragment {
    private FeaturesAdapter adapter;
    private Site organisation;

    private void populateList() {
        FragmentActivity activity = this.getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
            Site currentOrganisation = this.organisation;
            if (currentOrganisation != null) {
                // Nested feature lists are flattened first, so features at any depth can appear in
                // the list if they are configurable from the app.
                SiteFeatureList flattened = currentOrganisation.getFeatures().flatten();
                Intrinsics.checkExpressionValueIsNotNull(flattened, "organisation.features.flattened()");
                SiteFeatureList features = flattened.getConfigurableFromApp();
                Intrinsics.checkExpressionValueIsNotNull(features, "organisation.features.fl\u2026ned().configurableFromApp");
                OrganisationKey level = this.level;
                Intrinsics.checkExpressionValueIsNotNull(level, "level");
                // A new adapter and layout manager are created on every call, so repeated calls
                // replace the list contents rather than add to them.
                this.adapter = new FeaturesAdapter(hostActivity, features, level);
                RecyclerView list = (RecyclerView) this.findCachedView(ViewIds.list);
                Intrinsics.checkExpressionValueIsNotNull(list, "list");
                list.setLayoutManager(manager);

                ((RecyclerView) this.findCachedView(ViewIds.list)).setHasFixedSize(true);

                list = (RecyclerView) this.findCachedView(ViewIds.list);
                Intrinsics.checkExpressionValueIsNotNull(list, "list");
                // The adapter is passed through createAdapter before it is attached, rather than
                // set on the list directly.
                list.setAdapter(this.createAdapter(this.adapter));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("organisation");
                throw null;
            }
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // A completed refresh reloads the cached organisation and rebuilds the list through
        // onShow.
        this.onShow();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onRefreshContent() {
        // Applies the level's gradient to the fragment's root view.
        levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops findCachedView from returning views that belong to the
        // destroyed view hierarchy.
        clearViewCache();
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.features_list;
    }

    @Override
    protected void setupViews() {
        this.populateList();
        this.showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The organisation must be loaded here, before setupViews calls populateList, which throws
        // if organisation is still null.
        Site cachedOrganisation = this.level.createStore(this.getActivity()).getCachedOrganisation();
        Intrinsics.checkExpressionValueIsNotNull(cachedOrganisation, "level.getService(activity).get()");
        this.organisation = cachedOrganisation;
    }

    @Override
    public void onShow() {
        // The organisation is loaded again here so the list reflects any changes to the cached
        // data since the last display.
        Site cachedOrganisation = this.level.createStore(this.getActivity()).getCachedOrganisation();
        Intrinsics.checkExpressionValueIsNotNull(cachedOrganisation, "level.getService(activity).get()");
        this.organisation = cachedOrganisation;
        this.populateList();
    }

    private HashMap viewCache;

    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Lookups are cached by id. On a miss it searches the current root view and returns null
     * without caching when there is no view yet. A null findViewById result is stored but counts
     * as a miss, so it is looked up again next time.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) return null;
            view = root.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
