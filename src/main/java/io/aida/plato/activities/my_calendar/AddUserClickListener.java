/*
 * Opens the modal for adding a user to the owning fragment's slot, passing the level, the current
 * user and the slot, then closes the hosting activity.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.api.UserService;
import io.aida.plato.util.IntentBuilder;

final class AddUserClickListener implements View.OnClickListener {
    final MySlotFragment owner;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), AddUserToSlotModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.owner.level);
        // The current user is sent as its toString() form, so the receiving screen gets a string
        // rather than the object.
        intentBuilder.put("user", new UserService(this.owner.getActivity(), this.owner.level).getCurrentUser().toString());
        intentBuilder.put("slot", String.valueOf(this.owner.getSlot()));
        intentBuilder.apply();
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
        // The activity is fetched again and finished after startActivity, so the new modal opens
        // and this screen closes instead of staying beneath it.
        Activity activity2 = this.owner.getActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    AddUserClickListener(MySlotFragment slotFragment) {
        this.owner = slotFragment;
    }
}
