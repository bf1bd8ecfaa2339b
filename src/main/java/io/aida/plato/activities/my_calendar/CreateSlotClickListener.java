/*
 * Opens NewSlotModalActivity for the signed-in user. It passes the level, the current user as JSON
 * text, and a for_me flag set to true.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.view.View;

import io.aida.plato.api.UserService;
import io.aida.plato.util.IntentBuilder;

/**
 * Opens the new-slot screen to create availability slots for the current user.
 */
final class CreateSlotClickListener implements View.OnClickListener {

    final MyCalendarFragment fragment;

    CreateSlotClickListener(MyCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), NewSlotModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", fragment.level);
        // The current user is read on each click, not when the listener is built.
        builder.put("user", new UserService(fragment.getActivity(), fragment.level).getCurrentUser().toString());
        builder.put("for_me", true);
        builder.apply();
        fragment.startActivity(intent);
    }
}
