/*
 * Forwards search-bar text to the fragment's user and team adapters, skipping any adapter not yet
 * created. Closing the search filters with an empty string, which restores each adapter's full
 * list.
 */
package io.aida.plato.leaderboard;

import io.aida.plato.components.search.SearchListener;

class LeaderboardSearchListener extends SearchListener {
    final LeaderboardFragment owner;

    LeaderboardSearchListener(LeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onSearchQuery(String newText) {
        if (this.owner.userAdapter != null) {
            this.owner.userAdapter.filterUsers(newText);
        }
        if (this.owner.teamAdapter != null) {
            this.owner.teamAdapter.filterTeams(newText);
        }
    }

    @Override
    protected void onSearchClosed() {
        onSearchQuery("");
    }

    @Override
    protected void onSearchOpened() {

    }
}
