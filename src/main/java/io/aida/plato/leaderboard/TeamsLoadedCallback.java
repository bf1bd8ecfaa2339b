/*
 * Handles a team load for LeaderboardFragment. It stores the teams, builds a new layout manager
 * and TeamLeaderboardAdapter, attaches both to the fragment's RecyclerView and shows the content.
 * recyclerView must already have been set by onLoadContent. TeamChangeListener compares later
 * fetches against the stored list.
 */
package io.aida.plato.leaderboard;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.TeamList;
import io.aida.plato.base.BaseStarterFragment;

class TeamsLoadedCallback extends ResultHandler<TeamList> {
    final LeaderboardFragment owner;

    TeamsLoadedCallback(LeaderboardFragment owner, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, TeamList teams) {
        this.owner.teams = teams;
        this.owner.layoutManager = new LinearLayoutManager(this.owner.getActivity());
        this.owner.teamAdapter = new TeamLeaderboardAdapter(this.owner.getActivity(), this.owner.teams, this.owner.level, this.owner.featureId);
        this.owner.recyclerView.setLayoutManager(this.owner.layoutManager);
        this.owner.recyclerView.setHasFixedSize(true);
        this.owner.recyclerView.setAdapter(this.owner.teamAdapter);
        this.owner.showContent();
    }
}
