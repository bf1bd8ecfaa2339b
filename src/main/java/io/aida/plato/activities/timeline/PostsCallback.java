/*
 * Receives the result of the TimelineApi.fetch started in TimelineFragment.onRefreshComplete. It
 * first completes any refresh handler. Only when the fetch succeeded does it call the fragment's
 * loader.load with an AdapterLoadCallback; a failed fetch stops there.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.FeedItems;

class PostsCallback extends Callback<FeedItems> {

    final TimelineFragment fragment;

    final RefreshCompleteHandler listener;

    PostsCallback(TimelineFragment fragment, RefreshCompleteHandler listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean status, FeedItems result) {
        // The handler is optional; onRefreshComplete(null) from onShow passes none.
        if (listener != null) {
            listener.onComplete();
        }
        if (status) {
            fragment.loader.load(new AdapterLoadCallback(this, fragment));
        }
    }
}
