/*
 * Receives a fresh team fetch and rebuilds the team leaderboard only when the fetch succeeded, the
 * fragment is ready and the result differs from the teams last loaded.
 */
package io.aida.plato.leaderboard;

import io.aida.plato.api.Callback;
import io.aida.plato.model.TeamList;

class TeamChangeListener extends Callback<TeamList> {
    final LeaderboardFragment owner;

    TeamChangeListener(LeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, TeamList teams) {
        if (success && owner.isReady() && !owner.teams.equals(teams)) {
            owner.reloadLeaderboard();
        }
    }
}
