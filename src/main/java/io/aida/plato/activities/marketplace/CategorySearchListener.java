/*
 * Applies search bar input as a filter on the CategoryCompaniesFragment's paged adapter. Queries
 * typed before that adapter exists are dropped, and opening the search changes nothing.
 */
package io.aida.plato.activities.marketplace;

import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.components.search.SearchListener;

import kotlin.jvm.internal.Intrinsics;

public final class CategorySearchListener extends SearchListener {
    final CategoryCompaniesFragment fragment;

    CategorySearchListener(CategoryCompaniesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchQuery(String s) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        if (fragment.adapter != null) {
            PagedCollectionAdapter adapter = fragment.adapter;
            if (adapter == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            adapter.setFilter(s);
        }
    }

    @Override
    protected void onSearchOpened() {
    }

    @Override
    protected void onSearchClosed() {
        // Closing the search sends an empty string down the same path, so the adapter's filter is
        // overwritten with it.
        this.onSearchQuery("");
    }
}
