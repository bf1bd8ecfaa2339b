/*
 * Displays the signed-in user's notifications for one feature. The first load runs through
 * NotificationsLoadCallback, which creates the layout manager and fills the list. Each show
 * fetches fresh data, and a successful fetch reloads the list through MarkReadCallback, which also
 * marks the notifications read and hides the badge. Each time the list is filled, a new adapter
 * and scroll listener are built. onLoadContent must already have looked up the recycler view, and
 * the layout manager must already be set.
 */
package io.aida.plato.notifications;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.MyNotificationsLoader;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.NotificationList;
import io.aida.plato.util.views.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import org.rics.india.R;

public class NotificationsFragment extends BaseStarterFragment {

    LinearLayoutManager layoutManager;
    String featureId;
    private View loadingContainer;
    private RecyclerView recyclerView;
    private NotificationsAdapter adapter;
    MyNotificationsLoader dataSource;
    private boolean loaded = false;

    @Override
    protected void onLoaded() {
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    protected void setupViews() {
        // The initial load goes to NotificationsLoadCallback, which must set layoutManager before
        // it calls loadNotifications.
        dataSource.load(new NotificationsLoadCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature id comes from the fragment arguments, so the fragment must be created with a
        // "feature_id" argument.
        this.featureId = getArguments().getString("feature_id");
        level.createStore(getActivity()).getCachedOrganisation().getFeature(this.featureId);
        dataSource = new MyNotificationsLoader(getActivity(), featureId, level);
    }

    @Override
    public void onDestroyView() {
        // Paired with EventBus.getDefault().register(this) in onViewCreated, so the two calls stay balanced over the
        // view's lifetime.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is registered with the event bus while its view exists and unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {
        // With a null handler there is no pull-to-refresh indicator to stop, and
        // NotificationsRefreshCallback skips it.
        this.onRefreshComplete((RefreshCompleteHandler)null);
    }

    @Override
    public void onLoadContent() {
        // The loading view is hidden as soon as it is found, and the list view found here is
        // filled later by loadNotifications.
        this.loadingContainer = this.getView().findViewById(R.id.loading_container);
        this.loadingContainer.setVisibility(View.GONE);
        this.recyclerView = (RecyclerView)this.getView().findViewById(R.id.list);
    }

    /**
     * These handlers give the registered fragment subscriber methods for content and item events;
     * their bodies do nothing.
     */
    public void onEvent(ContentEvent event) {
    }

    public void onEvent(ItemEvent event) {
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(this.getView());
    }

    @Override
    public void onLoadStart() {
        eventHandler.attach(this, levelHelper);
    }

    void loadNotifications(NotificationList notificationList) {

        // A new scroll listener is created for each fill and tied to the current data source and
        // layout manager so it can fetch further pages.
        PagedEndlessScrollListener scrollListener = new PagedEndlessScrollListener(dataSource, getView(), layoutManager, false);

        adapter = new NotificationsAdapter(getActivity(), level, featureId, notificationList, scrollListener, stringResolver, getView());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(this.createAdapter(adapter));
        // Old scroll listeners are cleared first, so repeated fills leave only the newest
        // listener, the one bound to the current adapter's pages.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(scrollListener);
        RecyclerViewUtils.configure(recyclerView);

    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {

        // Each refresh or show fetches from the data source. NotificationsRefreshCallback stops
        // the handler, and if the fetch succeeds it reloads and marks the notifications read.
        dataSource.fetch(new NotificationsRefreshCallback(this, handler));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_notifcations;
    }

}
