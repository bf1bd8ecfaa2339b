/*
 * Opens SelectSlotModalActivity so a meeting slot can be picked with the profile's user, passing
 * the fragment's level and the user as a string. It runs as the task behind
 * SelectSlotClickListener's access check.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;

import io.aida.plato.activities.my_calendar.SelectSlotModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class SelectSlotAction implements Task {
    final SelectSlotClickListener owner;

    SelectSlotAction(SelectSlotClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(owner.fragment.getActivity(), SelectSlotModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", owner.fragment.level);
        intentBuilder.put("user", owner.fragment.user.toString());
        intentBuilder.apply();

        owner.fragment.startActivity(intent);
    }
}
