/*
 * Lists feed items from ActivityLogRepository in a RecyclerView, with two toggle filters ("Polls"
 * and "Image") and a header that clears them. onLoadContent looks up the views and tints the
 * icons, onLoadStart attaches the click listeners, and setupViews builds the list. Every filter
 * change calls rebuildList, which starts a fresh fetch with selectedFilters and replaces the
 * adapter and scroll listener. EventBus events of type "Post" replace or remove a matching item in
 * the current adapter. The fragment is registered on the bus from onViewCreated to onDestroyView.
 */
package io.aida.plato.activities.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.ActivityLogRepository;
import io.aida.plato.components.feed.TypedEndlessScrollListener;
import io.aida.plato.model.FeedItems;
import io.aida.plato.model.Post;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import java.util.ArrayList;

import org.rics.india.R;

public class ActivityLogFragment extends BaseStarterFragment {

    /**
     * Built in onCreate from level; rebuildList hands it to both the first-page fetch and the
     * endless scroll listener.
     */
    private ActivityLogRepository dataSource;

    private View headerView;
    private RecyclerView recyclerView;
    ProgressWheel progressWheel;
    ImageView pollsButton;
    ImageView imagesButton;
    /**
     * Filter keys sent with each fetch. The strings "Polls" and "Image" must match those checked
     * in onRefreshContent and the filter listeners, which add a key only when it is absent.
     */
    ArrayList<String> selectedFilters = new ArrayList<>();
    /**
     * Plain and selected icon pairs, tinted with the level's secondary colour in onLoadContent;
     * the filter listeners swap between them.
     */
    Bitmap pollsIcon;
    Bitmap pollsSelectedIcon;
    Bitmap imagesSelectedIcon;
    Bitmap imagesIcon;
    /**
     * Replaced by each rebuildList and null until the first one, which the event handlers and
     * onHide check for.
     */
    AdaptiveCardAdapter adapter;
    private void refreshList() {
        rebuildList();
    }

    private void loadPosts() {
        // The wheel stays visible until FeedLoadCallback receives a complete result.
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
        dataSource.fetchActivityLog(new FeedLoadCallback(this),selectedFilters);
    }

    @Override
    protected void setupViews() {
        refreshList();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        dataSource = new ActivityLogRepository(getActivity(), level);
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so the bus does not keep delivering to a
        // fragment without a view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent contentEvent) {
        TimelinePost item = null;
        final String posts = "Post";
        // Only events of type "Post" carry a timeline post; any other type leaves item null and
        // returns.
        if (contentEvent.type.equals(posts)) {
            item = new TimelinePost(JsonUtils.parseObject(contentEvent.text));
        }
        // Events that arrive before the first rebuildList have no adapter to update and are
        // dropped.
        if (adapter == null || item == null) {
            return;
        }
        adapter.replaceItem(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHide() {
        super.onHide();
        if (adapter != null) {
            // In AdaptiveCardAdapter this stops every bound card's video, so nothing keeps playing
            // while hidden.
            adapter.loadMoreIfNeeded();
        }
    }

    @Override
    public void onLoadStart() {
        // pollsButton, imagesButton and headerView must already have been set by onLoadContent.
        pollsButton.setOnClickListener(new PollsFilterClickListener(this));
        imagesButton.setOnClickListener(new ImageFilterClickListener(this));
        headerView.setOnClickListener(new ClearFilterClickListener(this));
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);
        progressWheel.setVisibility(View.GONE);
        pollsButton = (ImageView)getView().findViewById(R.id.polls);
        imagesButton = (ImageView)getView().findViewById(R.id.images);
        headerView = (View)getView().findViewById(R.id.list_header);
        pollsIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.poll_filter, levelHelper.secondaryColor());
        pollsSelectedIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.poll_filter_selected, levelHelper.secondaryColor());
        imagesSelectedIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.gallery_selected, levelHelper.secondaryColor());
        imagesIcon = ImageUtils.tintedBitmap(getActivity(), R.drawable.gallery, levelHelper.secondaryColor());
        progressWheel.setBarColor(levelHelper.secondaryColor());
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        // Redraws the toggle icons from selectedFilters, so a refresh keeps the selected state
        // shown.
        if (selectedFilters.contains("Polls")) {
            pollsButton.setImageBitmap(pollsSelectedIcon);
        } else {
            pollsButton.setImageBitmap(pollsIcon);
        }
        if (selectedFilters.contains("Image")) {
            imagesButton.setImageBitmap(imagesSelectedIcon);
        } else {
            imagesButton.setImageBitmap(imagesIcon);
        }
    }

    public void onEvent(ItemEvent itemEvent) {
        TimelinePost item = null;
        final String posts = "Post";
        if (itemEvent.type.equals(posts)) {
            item = new TimelinePost(JsonUtils.parseObject(itemEvent.text));
        }
        if (adapter == null || item == null) {
            return;
        }
        // Same parsing as the ContentEvent handler, but the post is removed instead of replaced.
        adapter.removeItem(item);
    }

    @Override
    public void onShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    /**
     * Each call starts a new fetch and swaps in a fresh layout manager, scroll listener and
     * adapter over an empty FeedItems, so the list restarts from the first page with the current
     * filters.
     */
    final void rebuildList() {
        loadPosts();
        FeedItems items = new FeedItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        TypedEndlessScrollListener scrollListener = new TypedEndlessScrollListener(dataSource, getView(), layoutManager, false, selectedFilters);
        this.adapter = new AdaptiveCardAdapter(getActivity(), level, items, scrollListener, getView(), null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(createAdapter(adapter));
        // Drops the previous build's scroll listener so only the new one pages.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(scrollListener);
        RecyclerViewUtils.configure(recyclerView);
    }
}
