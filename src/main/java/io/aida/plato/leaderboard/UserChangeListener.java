/*
 * Receives a fresh user fetch and reloads the user leaderboard only if the fetch succeeded, the
 * fragment is ready and the users differ from those last loaded.
 */
package io.aida.plato.leaderboard;

import io.aida.plato.api.Callback;
import io.aida.plato.model.AttendeeArrayList;

class UserChangeListener extends Callback<AttendeeArrayList> {
    final LeaderboardFragment owner;

    UserChangeListener(LeaderboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, AttendeeArrayList users) {
        if (success && owner.isReady() && !owner.users.equals(users)) {
            owner.reloadLeaderboard();
        }
    }
}
