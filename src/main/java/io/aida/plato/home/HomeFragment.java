/*
 * Home screen fragment that shows a heading, a cover image and card sections built from a loaded
 * feed. onCreate builds the repository from the feature_id argument, and setupViews performs the
 * full load. onShow runs a fetch that triggers a reload only when the result differs from
 * currentFeed. Pause and resume are forwarded to every section, so their polling stops and
 * restarts with the fragment.
 */
package io.aida.plato.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.api.HomeScreensRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.FeatureSection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.rics.india.R;

public class HomeFragment extends BaseStarterFragment {

    /**
     * Holds every section created by feed loads so that pause and resume can reach each of them.
     */
    List<BaseCardSection> sections = new ArrayList<>();
    View rootView;
    /**
     * Starts as a feed parsed from an empty JSON object; HomeLoadCallback compares fetched feeds
     * against it.
     */
    FeatureSection currentFeed = new FeatureSection(new JSONObject());
    CoverImageView coverView;
    TextView headingView;
    private HomeScreensRepository feedLoader;

    final void reloadFeed() {
        feedLoader.loadAll(new FeedLoadCallback(this, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_screen;
    }

    @Override
    protected void setupViews() {
        reloadFeed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String feedId = getArguments().getString("feature_id");
        feedLoader = new HomeScreensRepository(getActivity(), feedId, level);
    }

    @Override
    public void onPause() {
        super.onPause();
        for(BaseCardSection section: sections) {
            section.cancelPending();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for(BaseCardSection section: sections) {
            section.resume();
        }
    }

    @Override
    protected void onShow() {
        feedLoader.fetch(new HomeLoadCallback(this));
    }

    @Override
    public void onLoadContent() {
        rootView = getView();
        coverView = (CoverImageView)getView().findViewById(R.id.cover);
        headingView = (TextView)getView().findViewById(R.id.heading);
    }

    @Override
    public void onRefreshContent() {
    }

    @Override
    public void onLoadStart() {

    }
}
