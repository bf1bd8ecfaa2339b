/*
 * Lists a feature's sponsor categories. The repository is built in onCreate from the "feature_id"
 * argument and the inherited level. setupViews does the first load through SponsorsLoadCallback,
 * which rebuilds the list. onShow and pull-to-refresh load again through SponsorsRefreshCallback,
 * which rebuilds only when the result differs from sponsors.
 */
package io.aida.plato.activities.sponsors;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.SponsorCategoriesRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SponsorCategoryList;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class SponsorsFragment extends BaseStarterFragment {

    SponsorCategoriesRepository loader;
    SponsorsAdapter adapter;
    RecyclerView recyclerView;
    ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration sectionDecorator;
    /**
     * Starts empty so the refresh callback has something to compare against before the first load
     * finishes.
     */
    SponsorCategoryList sponsors = new SponsorCategoryList();
    String featureId;

    @Override
    protected int getLayoutId() {
        return R.layout.sponsors;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        featureId = arguments.getString("feature_id");
        loader = new SponsorCategoriesRepository(getActivity(), featureId, level);
    }

    @Override
    protected void onShow() {
        // A null handler is allowed here because SponsorsRefreshCallback skips onComplete when it
        // is null.
        onRefreshComplete((RefreshCompleteHandler) null);
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        View loadingContainer = getView().findViewById(R.id.loading_container);
        // The loading indicator is hidden at once, and the load callback calls showContent() once
        // data arrives.
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        eventHandler.attach(this, levelHelper);
    }

    /**
     * Package-private so SponsorsRefreshCallback can trigger a full rebuild.
     */
    final void loadSponsors() {
        loader.load(new SponsorsLoadCallback(this, this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    protected void setupViews() {
        loadSponsors();
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler callback) {
        loader.load(new SponsorsRefreshCallback(this, callback));
    }
}
