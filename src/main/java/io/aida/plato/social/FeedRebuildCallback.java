/*
 * Rebuilds the pending tab's list from SocialLoader.loadTags. After completing any refresh handler
 * it creates a new layout manager, scroll listener and AdaptiveCardAdapter over the mode-trimmed
 * feed, swaps them into the RecyclerView and reapplies the filter.
 */
package io.aida.plato.social;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.Callback;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.SocialFeed;

class FeedRebuildCallback extends Callback<SocialFeed> {
    final RefreshCompleteHandler handler;
    final SocialFeedFragment fragment;

    FeedRebuildCallback(SocialFeedFragment fragment, RefreshCompleteHandler handler) {

        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onResult(boolean success, SocialFeed data) {
        if(handler != null) {
            handler.onComplete();
        }
        // A failed load or a fragment that is not ready keeps the current list.
        if (success && fragment.isReady()) {
            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            PagedEndlessScrollListener<SocialFeed> endlessScrollListener = new PagedEndlessScrollListener<SocialFeed>(fragment.socialLoader, fragment.getView(), fragment.layoutManager, false);
            fragment.ofMode(data);
            fragment.adapter = new AdaptiveCardAdapter(fragment.getActivity(), fragment.level, data, endlessScrollListener, fragment.getView());
            fragment.adapter.tab = fragment;
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            fragment.recyclerView.setHasFixedSize(false);

            fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
            // Each rebuild makes a new paging listener; without clearing, earlier listeners would
            // keep firing on scroll as well.
            fragment.recyclerView.clearOnScrollListeners();
            fragment.recyclerView.addOnScrollListener(endlessScrollListener);

            // The filter runs on the new adapter only after it is attached.
            fragment.adapter.applyFilter();
        }
    }
}
