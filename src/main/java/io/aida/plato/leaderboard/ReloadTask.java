package io.aida.plato.leaderboard;

import io.aida.plato.api.UserService;
import io.aida.plato.util.Task;

// Loads the signed-in user so the adapter can highlight their row.
class ReloadTask implements Task {
    final UserLeaderboardAdapter owner;

    ReloadTask(UserLeaderboardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // This fills the adapter's currentUser. Row highlighting compares against it only while
        // access is granted.
        this.owner.currentUser = new UserService(this.owner.context, this.owner.session).getCurrentUser();
    }
}
