/*
 * Builds the timeline list when the first FeedItems load returns. It creates a fresh layout
 * manager, a paged scroll listener wired to the fragment's loader, and a TimelineAdapter, and
 * attaches them to the recycler view before the content is shown. The success flag is not read, so
 * the list is built from whatever items arrive.
 */
package io.aida.plato.activities.timeline;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.model.FeedItems;
import io.aida.plato.util.views.RecyclerViewUtils;

class TimelineLoadCallback extends ResultHandler<FeedItems> {

    final TimelineFragment fragment;

    TimelineLoadCallback(TimelineFragment fragment, BaseStarterFragment callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, FeedItems items) {
        this.fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        // The scroll listener needs the layout manager, so the manager is created first; the same
        // listener goes into the adapter and onto the recycler view.
        PagedEndlessScrollListener scrollListener =
                new PagedEndlessScrollListener(fragment.loader,
                        fragment.getView(),
                        fragment.layoutManager, false);
        this.fragment.postList = new TimelineAdapter(fragment.getActivity(), fragment.level, fragment.featureId, items, scrollListener, fragment.getView(), fragment.bottomSheet);
        this.fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        this.fragment.recyclerView.setHasFixedSize(false);
        // postList is stored before createAdapter wraps it, so callbacks such as
        // AdapterLoadCallback work with the TimelineAdapter itself.
        this.fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.postList));
        this.fragment.recyclerView.addOnScrollListener(scrollListener);
        RecyclerViewUtils.configure(fragment.recyclerView);
        fragment.showContent();
    }
}
