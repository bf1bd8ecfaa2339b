/*
 * An EndlessScrollListener over the second layout manager whose loadMore does nothing, so reaching
 * the end of the list starts no further load.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

public final class ScrollListener extends EndlessScrollListener {
    final LinearLayoutManager layoutManager3;

    @Override
    public void loadMore() {
    }

    ScrollListener(LinearLayoutManager layoutManager3, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.layoutManager3 = layoutManager3;
    }
}
