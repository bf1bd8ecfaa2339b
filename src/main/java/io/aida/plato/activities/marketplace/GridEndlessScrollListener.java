/*
 * Endless-scroll listener for grid lists. It gives the base EndlessScrollListener a
 * LinearLayoutManager and keeps a GridLayoutManager in a field. Because GridLayoutManager extends
 * LinearLayoutManager, a caller can pass the same instance for both.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

public final class GridEndlessScrollListener extends EndlessScrollListener {

    GridEndlessScrollListener(GridLayoutManager gridLayoutManager, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.gridLayoutManager = gridLayoutManager;
    }

    final GridLayoutManager gridLayoutManager;

    @Override
    public void loadMore() {
        // not implemented
    }
}
