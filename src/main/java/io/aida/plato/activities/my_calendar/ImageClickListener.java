/*
 * Opens the owning fragment's attendee photo in an image modal when the attendee has a non-empty
 * photo URL; with an empty URL the click does nothing.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

final class ImageClickListener implements View.OnClickListener {
    final MySlotFragment owner;

    @Override
    public final void onClick(View view) {
        Attendee user = owner.getUser();
        // A null attendee throws a NullPointerException through Intrinsics.throwNpe(), so
        // getUser() must return a value by the time of the click.
        if (user == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (StringUtils.isNotEmpty(user.getPhotoUrl())) {
            Intent intent = new Intent(owner.getActivity(), ShowImageModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", owner.level);
            // The attendee is read again instead of reusing user, and a null on this second read
            // also throws.
            Attendee user2 = owner.getUser();
            if (user2 != null) {
                intentBuilder.put("url", user2.getPhotoUrl());
                intentBuilder.apply();
                // Started from the fragment and nothing is finished, so the current screen stays
                // open beneath the image modal.
                owner.startActivity(intent);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    ImageClickListener(MySlotFragment slotFragment) {
        this.owner = slotFragment;
    }
}
