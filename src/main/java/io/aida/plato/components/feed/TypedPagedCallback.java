/*
 * Applies a fetched activity-log page for TypedEndlessScrollListener when it has both a loading
 * view and an adapter: it hides the loading view, appends the page, stops paging on an empty page,
 * pauses after a failure and then clears the loading flag.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.FeedItems;

class TypedPagedCallback extends Callback<FeedItems> {

    final TypedEndlessScrollListener owner;

    TypedPagedCallback(TypedEndlessScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, FeedItems result) {
        if (owner.loadingView != null && owner.pagedAdapter != null) {
            owner.loadingView.setVisibility(View.GONE);
            if (success) {
                owner.pagedAdapter.addNewItems(result);
                if (result.size() == 0) {
                    owner.stop();
                }
            } else {
                owner.pause();
            }
            owner.resetLoading();
        }
    }
}
