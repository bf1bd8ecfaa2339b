/*
 * Scroll listener built on EndlessScrollListener; it passes the given LinearLayoutManager to its
 * base class and keeps a CategoriesLoadCallback reference.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

class PaginationScrollListener extends EndlessScrollListener {

    final CategoriesLoadCallback fragment;


    PaginationScrollListener(CategoriesLoadCallback fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
    }
}
