/*
 * First step of the published tab's reload: it completes any refresh handler, then, on success
 * with a ready fragment, loads the feed through SocialLoader into a FeedCallback.
 */
package io.aida.plato.social;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SocialFeed;

class FeedLoadCallback extends Callback<SocialFeed> {
    final RefreshCompleteHandler handler;
    final SocialFeedFragment fragment;

    FeedLoadCallback(SocialFeedFragment fragment, RefreshCompleteHandler handler) {

        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onResult(boolean success, SocialFeed data) {
        if(handler != null) {
            // The handler is completed before the success check, so a failed load still completes
            // it.
            handler.onComplete();
        }
        if (success && fragment.isReady()) {
            this.fragment.socialLoader.load(new FeedCallback(this, fragment));
        }
    }
}
