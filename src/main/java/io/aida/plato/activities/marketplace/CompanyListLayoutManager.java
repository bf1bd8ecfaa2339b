/*
 * An endless-scroll listener whose loadMore does nothing, so the list it watches never asks for
 * another page.
 */
package io.aida.plato.activities.marketplace;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.components.feed.EndlessScrollListener;

public final class CompanyListLayoutManager extends EndlessScrollListener {
    final LinearLayoutManager layoutManager;

    @Override
    public void loadMore() {
    }

    /**
     * MyCompaniesFragment passes the same LinearLayoutManager for both arguments; only the second
     * goes to the base listener.
     */
    CompanyListLayoutManager(LinearLayoutManager layoutManager, LinearLayoutManager manager) {
        super(manager);
        this.layoutManager = layoutManager;
    }
}
