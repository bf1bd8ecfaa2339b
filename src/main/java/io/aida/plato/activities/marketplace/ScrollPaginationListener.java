/*
 * Extends EndlessScrollListener, giving the second layout manager to the parent and keeping the
 * first. loadMore takes no action, so reaching the end of the list fetches nothing.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

public final class ScrollPaginationListener extends EndlessScrollListener{

    final LinearLayoutManager layoutManager4;

    ScrollPaginationListener(LinearLayoutManager layoutManager, LinearLayoutManager superLayoutManager) {
        super(superLayoutManager);
        this.layoutManager4 = layoutManager;
    }

    @Override
    public void loadMore(){

    }
}
