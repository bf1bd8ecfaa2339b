/*
 * Swipe-to-refresh handler. It reapplies the list adapter's filter and stops the spinner at once,
 * without reloading from the repository.
 */
package io.aida.plato.assessment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AssessmentsFragment fragment;

    RefreshListener(AssessmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.listAdapter.applyFilter();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
