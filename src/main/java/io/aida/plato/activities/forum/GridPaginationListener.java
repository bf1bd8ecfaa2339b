/*
 * Endless-scroll listener attached to the categories grid. It hands the layout manager to
 * EndlessScrollListener and keeps the grid manager in a field; CategoriesFragment passes the same
 * GridLayoutManager for both.
 */
package io.aida.plato.activities.forum;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

public final class GridPaginationListener extends EndlessScrollListener {
    final GridLayoutManager gridLayoutManager;

    GridPaginationListener(GridLayoutManager gridLayoutManager, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public void loadMore() {
    }
}
