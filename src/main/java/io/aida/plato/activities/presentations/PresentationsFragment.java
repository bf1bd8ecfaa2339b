/*
 * Shows the list of presentations for one feature and keeps it current. onCreate builds the
 * repository from the feature_id argument and the level, setupViews performs the first load, and
 * that load's callback builds the adapter and list. onShow reloads through a refresh callback that
 * rebuilds the list only when the loaded feature differs. While its view exists the fragment is
 * registered on the event bus, so presentation content events replace the matching item in the
 * adapter.
 */
package io.aida.plato.activities.presentations;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.PresentationRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Feature;
import io.aida.plato.model.Update;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class PresentationsFragment extends BaseStarterFragment {

    Feature feature;
    PresentationAdapter adapter;
    PresentationRepository loader;
    RecyclerView recyclerView;

    String featureId;

    final void loadFeature() {
        loader.load(new PresentationsLoadCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadFeature();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        loader = new PresentationRepository(getActivity(), featureId, level);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, pairing with the registration in onViewCreated,
        // so events stop reaching a fragment without views.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent contentEvent) {
        // Events arriving before the first load has built the adapter, or for any other content
        // type, are ignored.
        if (adapter != null && contentEvent.type.equals("Presentation")) {
            Update update = new Update(JsonUtils.parseObject(contentEvent.text));
            adapter.replaceMatching(update, new PresentationEqualityComparator(this));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onShow() {
        // A null handler is passed; the refresh callback skips onComplete when it has no handler.
        onRefreshComplete((RefreshCompleteHandler)null);
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void bindViews() {
        recyclerView = (RecyclerView)getView().findViewById(R.id.list);
        getView().findViewById(R.id.loading_container).setVisibility(View.GONE);
        RecyclerViewUtils.configure(recyclerView);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {
        eventHandler.attach(this, levelHelper);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler listener) {
        loader.load(new PresentationsRefreshCallback(this, listener));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.presentations;
    }
}
