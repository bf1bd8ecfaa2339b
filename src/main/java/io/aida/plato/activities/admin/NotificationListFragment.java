/*
 * Lists either draft or sent notifications for the level, as chosen by the is_published argument.
 * setupViews builds the list around the current items. Each onShow shows the loading view and asks
 * the repository for that set. NotificationListLoadCallback then swaps in the new items and
 * rebuilds the adapter when they differ. A successful publish reruns onShow through
 * NotificationListRefreshListener, so the list reloads after each publish.
 */
package io.aida.plato.activities.admin;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.NotificationRepository;
import io.aida.plato.model.NotificationItemList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class NotificationListFragment extends BaseStarterFragment {
    private RecyclerView recyclerView;
    /**
     * Visible within the package so the load callback can hide it when a result arrives.
     */
    View loadingView;
    private NotificationListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private NotificationRepository repository;
    private boolean isPublished;
    /**
     * Starts empty. The load callback replaces it with each new result that differs.
     */
    NotificationItemList items = new NotificationItemList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument defaults to true, which gives the Sent list.
        isPublished = getArguments().getBoolean("is_published", true);
        repository = new NotificationRepository(getActivity(), level);
    }

    /**
     * Rebuilds the layout manager and adapter from scratch around the current items. It runs at
     * first setup and again from the load callback after the items change.
     */
    final void setupList() {
        layoutManager = new LinearLayoutManager(getActivity());
        // isPublished is the adapter's clickable flag, so only the Drafts list gets publish
        // actions.
        adapter = new NotificationListAdapter(getActivity(), items, isPublished, level, new NotificationListRefreshListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter(adapter));
    }

    @Override
    public void onShow() {
        RecyclerViewUtils.configure(adapter, layoutManager);
        loadingView.setVisibility(View.VISIBLE);
        // The result comes back through NotificationListLoadCallback, which hides the loading view
        // again.
        repository.setPublished(isPublished, new NotificationListLoadCallback(this));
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
        // The list is built around the empty items first. Data arrives only when onShow fetches
        // it.
        showContent();
    }
}
