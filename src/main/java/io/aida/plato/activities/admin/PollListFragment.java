/*
 * Lists either draft or sent polls of one feature, as chosen by the is_published and feature_id
 * arguments. setupViews builds the list around the current items. Each onShow shows the loading
 * view and fetches that set. PollListLoadCallback then swaps in the new items and rebuilds the
 * adapter when they differ. A successful publish reruns onShow through PollListRefreshListener.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.PollRepository;
import io.aida.plato.model.PollList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class PollListFragment extends BaseStarterFragment {
    private RecyclerView recyclerView;
    /**
     * Visible within the package so the load callback can hide it when a result arrives.
     */
    View loadingView;
    private PollListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private PollRepository repository;
    private boolean isPublished;
    private String featureId;
    /**
     * Starts empty. The load callback replaces it with each new result that differs.
     */
    PollList items = new PollList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing flag defaults to true, which gives the Sent list.
        isPublished = bundle.getBoolean("is_published", true);
        featureId = bundle.getString("feature_id");
        // The repository is tied to this fragment's feature id and level for all of its fetches.
        repository = new PollRepository(getActivity(), featureId, level);
    }

    /**
     * Rebuilds the layout manager and adapter around the current items. It runs at first setup and
     * after each load that changes the items.
     */
    final void setupList() {
        layoutManager = new LinearLayoutManager(getActivity());
        // isPublished is the adapter's clickable flag, so only Drafts cards get publish actions.
        adapter = new PollListAdapter(getActivity(), items, isPublished, level, featureId, new PollListRefreshListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter(adapter));
    }

    @Override
    public void onShow() {
        RecyclerViewUtils.configure(adapter, layoutManager);
        loadingView.setVisibility(View.VISIBLE);
        // The result comes back through PollListLoadCallback, which hides the loading view again.
        repository.fetchPoll(isPublished, new PollListLoadCallback(this));
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        loadingView = getView().findViewById(R.id.loading_container);
        // Hidden until onShow starts a load.
        loadingView.setVisibility(View.GONE);
        RecyclerViewUtils.configure(recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_list;
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected void setupViews() {
        setupList();
        showContent();
    }
}
