/*
 * Marketplace home screen: it loads a MarketplaceHome for a feature id, then shows its cover image
 * and a three-column grid of its categories. onCreate reads the feature id and builds the
 * repository. setupViews and every pull-to-refresh completion call loadHome, which gives the
 * repository a CompanyCallback. The static accessors at the bottom let helpers in this package
 * read and replace the stored home, rebuild the grid and show content. Views are found through a
 * per-view cache that onDestroyView clears.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.MarketplaceHomeRepository;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.MarketplaceHome;
import io.aida.plato.util.json.JsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.ids2.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.rics.india.R;

public final class MarketplaceHomeFragment extends BaseStarterFragment {
    private MarketplaceHomeRepository repository;
    private CategoryAdapter categoryAdapter;
    private String featureId;
    /**
     * Maps each view id to its View; it is null until the first lookup and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Starts from a JsonBuilder with nothing added, so getCategory never returns null before the
     * first load; setCategory replaces it.
     */
    private MarketplaceHome category = new MarketplaceHome(new JsonBuilder().build());

    @Override
    protected int getLayoutId() {
        return R.layout.marketplace_home;
    }

    @Override
    protected void setupViews() {
        // Loading starts as soon as the base class has set up the views.
        loadHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Arguments are required; without them onCreate throws a NullPointerException.
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Bundle.getString returns null when there is no feature_id entry, and that null goes
            // to the repository as is.
            this.featureId = arguments.getString("feature_id");
            // The repository exists only after onCreate. loadHome() before that fails with a
            // NullPointerException.
            this.repository = new MarketplaceHomeRepository(this.getActivity(), this.featureId, this.level);
        }
    }

    private void loadHome() {
        // Viewed as a RemoteResource, whose load takes the callback that receives the result.
        RemoteResource resource = this.repository;
        if (resource != null) {
            resource.load(new CompanyCallback(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onLoadStart() {
        // The layout must contain the view-all label; otherwise this throws a
        // NullPointerException.
        TextView viewAll = (TextView) this.findViewCached(ViewIds.view_all_categories);
        if (viewAll != null) {
            viewAll.setOnClickListener(new CategoriesSearchClickListener(this));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onRefreshContent() {
        ThemeStyler styler = this.levelHelper;
        View root = this.getView();
        // Only the top-categories label and the view-all label are themed as texts; the root view
        // gets the background.
        List textViews = Arrays.asList(new TextView[]{(TextView) this.findViewCached(ViewIds.top_categories_label), (TextView) this.findViewCached(ViewIds.view_all_categories)});
        ArrayList idList = new ArrayList();
        styler.applyBackgroundAndTexts(root, textViews, idList);
        TextView viewAll = (TextView) this.findViewCached(ViewIds.view_all_categories);
        if (viewAll != null) {
            ThemeStyler themer = this.levelHelper;
            Intrinsics.checkExpressionValueIsNotNull(themer, "themer");
            // Set after the theme pass, so this secondary colour wins over any colour that pass
            // gave the label.
            viewAll.setTextColor(themer.secondaryColor());
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void setupGrid() {
        // Three columns per row; the same manager serves both the scroll listener and the
        // RecyclerView.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 3);
        CoverImageView cover = (CoverImageView) this.findViewCached(ViewIds.cover);
        if (cover != null) {
            // The cover comes from the currently stored home, so setupGrid must run after
            // setCategory to show fresh data.
            cover.setCover(this.category.getCover());
            GridEndlessScrollListener scrollListener = new GridEndlessScrollListener(layoutManager, layoutManager);
            // Each call builds a new adapter over the current home's category list, replacing the
            // previous one.
            this.categoryAdapter = new CategoryAdapter(this.getActivity(), this.category.getCategories(), this.level, scrollListener, this.getView());
            RecyclerView list = (RecyclerView) this.findViewCached(ViewIds.list);
            if (list != null) {
                list.setLayoutManager(layoutManager);
                // The list is looked up three times; while the view exists, the cache returns the
                // same instance each time.
                list = (RecyclerView) this.findViewCached(ViewIds.list);
                if (list != null) {
                    // This tells RecyclerView that adapter changes do not change its own size,
                    // which skips relayout of the list itself.
                    list.setHasFixedSize(true);
                    list = (RecyclerView) this.findViewCached(ViewIds.list);
                    if (list != null) {
                        // The category adapter goes through the base fragment's createAdapter
                        // before it is set on the list.
                        list.setAdapter(this.createAdapter(this.categoryAdapter));
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshCompleteHandler) {
        Intrinsics.checkParameterIsNotNull(refreshCompleteHandler, "refreshCompleteHandler");
        // A pull-to-refresh reloads the home from the repository, which runs the same callback
        // path as the first load.
        this.loadHome();
    }

    // Looks views up by id once and caches them until the view is destroyed.
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            // The map is created lazily on the first lookup.
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        // On a miss the root view is searched; an id that is not found is stored as null, and the
        // next call searches again.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                // Before the view is created, or after it is gone, there is no root, so null is
                // returned and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops views of the destroyed hierarchy from being served to the next one.
        this.clearFindViewCache();
    }

    public void clearFindViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Static accessors let helper classes in this package read and change private state and call
     * private methods.
     */
    public static final OrganisationKey getLevel(MarketplaceHomeFragment fragment) {
        return fragment.level;
    }

    public static final MarketplaceHome getCategory(MarketplaceHomeFragment fragment) {
        return fragment.category;
    }

    public static final void setCategory(MarketplaceHomeFragment fragment, MarketplaceHome category) {
        fragment.category = category;
    }

    public static final void showContent(MarketplaceHomeFragment fragment) {
        fragment.showContent();
    }

    /**
     * Exposes the private setupGrid; call it after setCategory so the grid and cover use the new
     * home.
     */
    public static final void setupGrid(MarketplaceHomeFragment fragment) {
        fragment.setupGrid();
    }
}
