/*
 * Shows forum categories as a three-column grid beneath a cover image. onShow, also reached
 * through setupViews, fetches categories via ForumsRepository with a CategoriesLoadCallback. When
 * the reply differs from the data held, the callback stores it through the static accessors,
 * rebuilds the adapter and calls showContent. A pull-to-refresh runs the same fetch with a
 * completion handler. Views are looked up through a per-id cache that is cleared when the view is
 * destroyed.
 */
package io.aida.plato.activities.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ForumsRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.CategoriesData;
import io.aida.plato.model.ContactList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.FontLoader;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public final class CategoriesFragment extends BaseStarterFragment {
    private CategoryAdapter categoriesAdapter;
    private String featureId;
    private ForumsRepository categoriesLoader;
    /**
     * Starts from an empty JSON object, so it is never null when the load callback compares
     * fetched data against it.
     */
    private CategoriesData categories = new CategoriesData(new JsonBuilder().build());
    /**
     * Maps view ids to views found under the current root view, and is created lazily by
     * findCachedView.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.marketplace_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // getArguments() must not be null here or this line throws; feature_id and the inherited
        // level configure the repository used by every fetch.
        this.featureId = arguments.getString("feature_id");
        this.categoriesLoader = new ForumsRepository(this.getActivity(), this.featureId, level);
    }

    @Override
    protected void setupViews() {
        this.onShow();
    }

    private void setupAdapter() {
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        // Three columns; the same manager also drives GridPaginationListener.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        CoverImageView coverView = (CoverImageView) this.findCachedView(ViewIds.cover);
        CategoriesData current = this.categories;
        // The cover comes from the categories currently held, so setCategories must run before
        // this method.
        coverView.setCover(current.getCover());
        GridPaginationListener paginationListener = new GridPaginationListener(layoutManager, layoutManager);
        androidx.fragment.app.FragmentActivity hostActivity = this.getActivity();
        ContactList contacts = this.categories.getContacts();
        OrganisationKey navigator = this.level;
        View rootView = this.getView();
        String featureId = this.featureId;
        categoriesAdapter = new CategoryAdapter(hostActivity, contacts, navigator, paginationListener, rootView, featureId);
        // The repeated findCachedView calls for ViewIds.list all return the same cached
        // RecyclerView.
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.list);
        listView.setLayoutManager(layoutManager);
        RecyclerView fixedSizeList = (RecyclerView) this.findCachedView(ViewIds.list);
        fixedSizeList.setHasFixedSize(true);
        RecyclerView adapterList = (RecyclerView) this.findCachedView(ViewIds.list);
        // Each rebuild installs a new adapter built from the current contacts.
        adapterList.setAdapter(this.createAdapter(categoriesAdapter));
    }

    @Override
    public void onShow() {
        RemoteResource loader = this.categoriesLoader;
        loader.fetch(new CategoriesLoadCallback(this));
    }

    @Override
    public void onLoadContent() {
        TextView viewAllLabel = (TextView) this.findCachedView(ViewIds.view_all_categories);
        // The "view all" label starts hidden, though onLoadStart still attaches
        // its click listener.
        viewAllLabel.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        TextView viewAllLabel = (TextView) this.findCachedView(ViewIds.view_all_categories);
        viewAllLabel.setOnClickListener(new ViewAllCategoriesClickListener(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyBackgroundAndTexts(this.getView(),
                Arrays.asList(new TextView[]{(TextView) this.findCachedView(ViewIds.top_categories_label),
                (TextView) this.findCachedView(ViewIds.view_all_categories)}), new ArrayList());
        TextView categoriesLabel = (TextView) this.findCachedView(ViewIds.top_categories_label);
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        categoriesLabel.setTypeface(FontLoader.getTypeface(activity));
        TextView viewAllLabel = (TextView) this.findCachedView(ViewIds.view_all_categories);
        viewAllLabel.setTextColor(levelHelper.secondaryColor());
        TextView titleLabel = (TextView) this.findCachedView(ViewIds.top_categories_label);
        // The label text comes from stringResolver under the key forum.labels.categories.
        titleLabel.setText(this.stringResolver.getString("forum.labels.categories"));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        // The load callback only rebuilds the grid when the refetched data differs, and ends the
        // refresh once the reply is in.
        this.categoriesLoader.fetch(new CategoriesLoadCallback(this, refreshCompleteHandler));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed, so a recreated view never gets views from the old
        // hierarchy.
        this.clearViewCache();
    }

    // Looks a view up once and keeps it by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // A null result, including an id missing from the layout, is stored but still triggers a
        // fresh lookup on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // With no root view, before the view is created or after it is destroyed, null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * These static accessors let CategoriesLoadCallback and ViewAllCategoriesClickListener reach
     * the fragment's private state and methods.
     */
    public static final CategoriesData getCategories(CategoriesFragment fragment) {
        return fragment.categories;
    }

    public static final void rebuildAdapter(CategoriesFragment fragment) {
        fragment.setupAdapter();
    }

    public static final OrganisationKey getNavigator(CategoriesFragment fragment) {
        return fragment.level;
    }

    public static final void setCategories(CategoriesFragment fragment, CategoriesData categories) {
        fragment.categories = categories;
    }

    public static final void reloadCategories(CategoriesFragment fragment) {
        // Called by CategoriesLoadCallback after the adapter has been rebuilt.
        fragment.showContent();
    }
}
