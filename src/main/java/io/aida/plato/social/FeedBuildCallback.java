/*
 * Builds the social feed list on first load. It creates the layout manager and a paging scroll
 * listener over the fragment's SocialLoader, trims the feed to the tab's mode, wraps it in an
 * AdaptiveCardAdapter linked back to the tab, attaches both and shows the content.
 */
package io.aida.plato.social;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.SocialFeed;

class FeedBuildCallback extends ResultHandler<SocialFeed> {
    final SocialFeedFragment fragment;

    FeedBuildCallback(SocialFeedFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result, SocialFeed feed) {
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        PagedEndlessScrollListener<SocialFeed> endlessScrollListener = new PagedEndlessScrollListener<SocialFeed>(fragment.socialLoader, fragment.getView(), fragment.layoutManager, false);
        // Trimming comes before the adapter is created, so the first page already holds only this
        // tab's items; setting tab afterwards trims later pages the same way.
        fragment.ofMode(feed);
        fragment.adapter = new AdaptiveCardAdapter(fragment.getActivity(), fragment.level, feed, endlessScrollListener, fragment.getView());
        fragment.adapter.tab = fragment;
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.recyclerView.setHasFixedSize(false);

        fragment.recyclerView.setAdapter(fragment.createAdapter(fragment.adapter));
        fragment.recyclerView.addOnScrollListener(endlessScrollListener);
        fragment.showContent();
    }
}
