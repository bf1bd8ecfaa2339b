/*
 * Handles a page fetched for PagedEndlessScrollListener, casting the raw result to ItemCollection;
 * nothing happens unless the listener has both a loading view and an adapter.
 */
package io.aida.plato.components.feed;

import android.view.View;

import io.aida.plato.api.Callback;

class PagedCallback extends Callback {

    final PagedEndlessScrollListener owner;

    PagedCallback(PagedEndlessScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Object result) {
        handleResult(success, (ItemCollection) result);
    }

    public void handleResult(boolean success, ItemCollection result) {

        if (owner.loadingView != null && owner.pagedAdapter != null) {
            owner.loadingView.setVisibility(View.GONE);
            if (success) {
                owner.pagedAdapter.addNewItems(result);
                // An empty page ends paging through stop, while a failure pauses it for 30 seconds
                // instead; either way resetLoading lets scrolling request again.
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
