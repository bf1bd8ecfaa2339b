/*
 * Handles the polls pull-to-refresh gesture by reapplying the adapter's filter to items already
 * loaded, then stopping the spinner at once.
 */
package io.aida.plato.polls;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class PollsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PollsFragment fragment;

    PollsRefreshListener(PollsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.adapter.applyFilter();
        fragment.swipeRefresh.setRefreshing(false);
    }
}
