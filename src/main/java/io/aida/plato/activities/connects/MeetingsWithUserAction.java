/*
 * Opens MeetingsWithUserModalActivity for the profile's user, as the task run behind
 * MeetingsWithUserClickListener's access check. The intent carries the level, the user as a
 * string, and the fragment's placeholder as a string under slot_requests.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;

import io.aida.plato.activities.my_calendar.MeetingsWithUserModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class MeetingsWithUserAction implements Task {
    final MeetingsWithUserClickListener owner;

    MeetingsWithUserAction(MeetingsWithUserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(owner.fragment.getActivity(), MeetingsWithUserModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", owner.fragment.level);
        intentBuilder.put("user", owner.fragment.user.toString());
        // toString() is called on placeholder directly, so it must be set before this task runs.
        intentBuilder.put("slot_requests", owner.fragment.placeholder.toString());
        intentBuilder.apply();

        owner.fragment.startActivity(intent);
    }
}
