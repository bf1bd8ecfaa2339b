/*
 * Swipe-to-refresh handler registered in SurveyFragment.onLoadStart. It clears and reapplies the
 * adapter's filter, then stops the refresh indicator.
 */
package io.aida.plato.activities.surveys;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ids2.ViewIds;
import io.aida.plato.components.feed.PagedCollectionAdapter;

import kotlin.jvm.internal.Intrinsics;

final class SurveyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SurveyFragment fragment;

    /**
     * Pull-to-refresh only resets and reapplies the local filter and loads nothing. A refresh
     * before the adapter exists is ignored.
     */
    @Override
    public final void onRefresh() {
        PagedCollectionAdapter adapter = SurveyFragment.getAdapter(fragment);
        // The indicator is stopped on this early return too; otherwise it would keep spinning with
        // nothing to end it.
        if (adapter == null) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)fragment.findViewCached(ViewIds.swipe_refresh_layout);
            if (layout != null) {
                layout.setRefreshing(false);
            }
            return;
        }

        // The empty filter is set and then applyFilter is called explicitly. Text shown in the
        // SearchBar is not touched, so the bar can still show an old query over an unfiltered
        // list.
        adapter.setFilter("");
        adapter = SurveyFragment.getAdapter(fragment);
        if (adapter == null) {
            Intrinsics.throwNpe();
        }

        adapter.applyFilter();
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)fragment.findViewCached(ViewIds.swipe_refresh_layout);
        if (swipeRefreshLayout == null) {
            Intrinsics.throwNpe();
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    SurveyRefreshListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }
}
