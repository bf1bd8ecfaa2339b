package io.aida.plato.leaderboard;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.base.BaseStarterFragment;

class UsersLoadedCallback extends ResultHandler<AttendeeArrayList> {
    final LeaderboardFragment owner;

    UsersLoadedCallback(LeaderboardFragment owner, BaseStarterFragment baseStarterFragment) {
        super(baseStarterFragment);
        this.owner = owner;
    }

    /**
     * Runs whatever the success flag is, as long as users were returned. The users are stored
     * first so that later change checks compare against them. The monthly flag selects which
     * points the new adapter shows.
     */
    @Override
    public void onResult(boolean success, AttendeeArrayList users) {
        if (users == null) {
            return;
        }
        this.owner.users = users;
        this.owner.layoutManager = new LinearLayoutManager(this.owner.getActivity());
        this.owner.userAdapter = new UserLeaderboardAdapter(this.owner.getActivity(), this.owner.users, this.owner.level, this.owner.featureId, this.owner.monthly);
        this.owner.recyclerView.setLayoutManager(this.owner.layoutManager);
        this.owner.recyclerView.setHasFixedSize(true);
        this.owner.recyclerView.setAdapter(this.owner.userAdapter);
        this.owner.showContent();
    }
}
