/*
 * Submits the new-slot form: when the fragment's forMe flag is set it calls submitSlots, otherwise
 * submitUserSlot, so that flag picks the submit path.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final NewSlotFragment owner;

    @Override
    public final void onClick(View view) {
        if (this.owner.forMe) {
            this.owner.submitSlots();
        } else {
            this.owner.submitUserSlot();
        }
    }

    ToggleClickListener(NewSlotFragment slotFragment) {
        this.owner = slotFragment;
    }
}
