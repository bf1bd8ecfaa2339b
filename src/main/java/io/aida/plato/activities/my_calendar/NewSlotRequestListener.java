/*
 * Click handler that opens NewSlotModalActivity and passes it the organisation level, the user's
 * toString() text, and the fragment's currentMonth formatted as min_date.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.IntentBuilder;

final class NewSlotRequestListener implements View.OnClickListener {

    final SelectSlotsFragment owner;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), NewSlotModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", SelectSlotsFragment.getLevel(owner));
        intentBuilder.put("user", SelectSlotsFragment.getUser(owner).toString());
        intentBuilder.put("min_date", DateUtils.formatDate(SelectSlotsFragment.getCurrentMonth(owner)));
        intentBuilder.apply();
        // When the fragment is detached, getActivity returns null and nothing is started.
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    NewSlotRequestListener(SelectSlotsFragment owner) {
        this.owner = owner;
    }
}
