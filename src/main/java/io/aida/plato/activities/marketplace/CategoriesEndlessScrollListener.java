/*
 * Scroll listener for the categories list. It passes the list's LinearLayoutManager to the shared
 * EndlessScrollListener base and keeps a reference to the owning CategoriesFragment.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

class CategoriesEndlessScrollListener extends EndlessScrollListener {

    CategoriesEndlessScrollListener(CategoriesFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    final CategoriesFragment fragment;

    @Override
    public void loadMore() {
        // not implemented
    }
}
