/*
 * Forwards search text to the survey adapter's filter. A query is set as the filter when the
 * adapter exists and is dropped, not remembered, otherwise. Closing the search sets the empty
 * filter, and opening it does nothing.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.components.search.SearchListener;

import kotlin.jvm.internal.Intrinsics;

public final class SurveySearchListener extends SearchListener {
    final  SurveyFragment fragment;

    @Override
    protected void onSearchOpened() {
    }

    @Override
    protected void onSearchQuery(String s) {
        // Throws on a null query before the adapter is checked.
        Intrinsics.checkParameterIsNotNull(s, "s");
        if(SurveyFragment.getAdapter(fragment) != null) {
            PagedCollectionAdapter adapter = SurveyFragment.getAdapter(fragment);
            if (adapter == null) {
                Intrinsics.throwNpe();
            }

            // Only setFilter is called here, while SurveyRefreshListener also calls applyFilter
            // after it.
            adapter.setFilter(s);
        }

    }

    @Override
    protected void onSearchClosed() {
        this.onSearchQuery("");
    }

    SurveySearchListener(SurveyFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
