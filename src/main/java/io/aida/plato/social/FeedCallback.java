/*
 * Applies a freshly loaded feed, trimmed to the tab's mode, to the existing adapter of the
 * published tab.
 */
package io.aida.plato.social;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SocialFeed;

class FeedCallback extends ResultHandler<SocialFeed> {

    final FeedLoadCallback loadCallback;

    FeedCallback(FeedLoadCallback loadCallback, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.loadCallback = loadCallback;
    }

    @Override
    public void onResult(boolean success, SocialFeed data) {
        loadCallback.fragment.ofMode(data);
        // With a refresh handler the adapter's items are replaced; without one the feed goes to
        // onNewItems, and a flagged pending filter is applied once and cleared.
        if (loadCallback.handler != null) {
            loadCallback.fragment.adapter.setItems(data);
        } else {
            loadCallback.fragment.adapter.onNewItems(data);
            if (loadCallback.fragment.filterPending) {
                loadCallback.fragment.adapter.applyFilter();
                loadCallback.fragment.filterPending = false;
            }
        }
    }
}
