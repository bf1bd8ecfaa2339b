package io.aida.plato.featuregroups;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.navigation.BadgeHideEvent;
import io.aida.plato.activities.navigation.BadgeShowEvent;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

/**
 * Shows one feature group as a three-column grid of its regular features, with an optional cover
 * image.
 */
public class FeatureGroupsGridFragment extends BaseStarterFragment {

    private OrganisationKey groupLevel;
    private RecyclerView recyclerView;
    private FeatureThumbnailAdapter adapter;
    private SiteFeature group;
    private CoverImageView coverImage;

    @Override
    protected int getLayoutId() {
        return R.layout.feature_groups_grid;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover_image);
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyGradientBackground(getView());
    }

    @Override
    protected void setupViews() {
        // Uses views found in onLoadContent and the group parsed in onCreate, so both must have
        // run first.
        if (group.hasImages()) {
            this.coverImage.setVisibility(View.VISIBLE);
            this.coverImage.setCover(group.getImages());
        } else {
            this.coverImage.setVisibility(View.GONE);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        adapter = new FeatureThumbnailAdapter(getActivity(), groupLevel, this.group.getChildren().getRegular());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter(adapter));
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Requires arguments with a "level" parcelable and a "feature_group" JSON string.
        groupLevel = (OrganisationKey) extras.getParcelable("level");
        group = new SiteFeature(JsonUtils.parseObject(extras.getString("feature_group")));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(BadgeShowEvent event) {
        // Rebinding every item makes each thumbnail read its badge state again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void onEvent(BadgeHideEvent event) {
        // The adapter exists only after setupViews, so an event arriving earlier is ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
