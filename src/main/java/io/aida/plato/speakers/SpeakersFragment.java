/*
 * Lists the speakers of one feature. onCreate builds a SpeakersLoader from the feature_id argument
 * and level, and setupViews starts the load. That load's callback fills speakers, adapter and
 * layoutManager and needs the recycler view that onLoadContent finds. onLoadStart binds a search
 * bar that filters the adapter, and onShow and onRefreshComplete ask the loader to fetch,
 * reloading only when the fetched list differs from the shown one.
 */
package io.aida.plato.speakers;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.connects.UserCardAdapter;
import io.aida.plato.api.SpeakersLoader;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class SpeakersFragment extends BaseStarterFragment {
    /**
     * Starts empty so the change listener has a list to compare against before the first load
     * completes.
     */
    AttendeeArrayList speakers = new AttendeeArrayList();

    RecyclerView recyclerView;
    UserCardAdapter adapter;
    LinearLayoutManager layoutManager;
    private SearchBar searchController;
    private SpeakersLoader loader;

    /**
     * Each call creates a new callback, which replaces the adapter and layout manager when it
     * returns.
     */
    final void loadSpeakers() {
        loader.load(new SpeakerLoadCallback(this, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.speakers;
    }

    @Override
    protected void setupViews() {
        loadSpeakers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments.
        String featureId = getArguments().getString("feature_id");
        loader = new SpeakersLoader(getActivity(), featureId, level);
    }

    @Override
    public void onShow() {
        // Passes whatever adapter and layout manager the last load produced.
        RecyclerViewUtils.configure(adapter, layoutManager);
        loader.fetch(new SpeakerChangeListener(this));
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        RecyclerViewUtils.configure(recyclerView);
        ViewGroup appBarLayout = (ViewGroup) getView().findViewById(R.id.appbarlayout);
        ViewUtils.setupAppBar(appBarLayout);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {
        searchController = new SearchBar();
        searchController.bind(getActivity(), getView(), levelHelper, false, null, new SpeakerSearchListener(this));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        onShow();
    }
}
