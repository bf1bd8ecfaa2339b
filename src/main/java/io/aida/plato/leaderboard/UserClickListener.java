/*
 * Opens UserModalActivity for the user on the tapped card. It passes the adapter's session as
 * "level" and the user's string form as "user" through IntentBuilder. Because holder.user is read
 * at tap time, the screen shows whichever user the holder was last bound to.
 */
package io.aida.plato.leaderboard;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.util.IntentBuilder;

class UserClickListener implements View.OnClickListener {
    final UserLeaderboardAdapter.UserViewHolder holder;
    final UserLeaderboardAdapter adapter;

    UserClickListener(UserLeaderboardAdapter.UserViewHolder holder, UserLeaderboardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", adapter.session);
        builder.put("user", this.holder.user.toString());
        builder.apply();
        adapter.context.startActivity(intent);
    }

}
