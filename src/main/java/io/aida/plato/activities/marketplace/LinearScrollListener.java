/*
 * Endless scroll listener for the company list. Its loadMore does nothing, so reaching the end
 * never requests more items.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

public final class LinearScrollListener extends EndlessScrollListener {
    @Override
    public void loadMore() {
    }

    LinearScrollListener(LinearLayoutManager layoutManager, LinearLayoutManager superLayoutManager) {
        // Only the second layout manager is handed to EndlessScrollListener.
        super(superLayoutManager);
        this.layoutManager2 = layoutManager;
    }

    final LinearLayoutManager layoutManager2;
}
