/*
 * Runs after the delete confirmation dialog: when the user confirms, it calls the slot
 * repository's getSlot with the owning fragment's slot and a DeleteResultCallback that reports the
 * outcome.
 */
package io.aida.plato.activities.my_calendar;

import io.aida.plato.api.Callback;
import io.aida.plato.api.SlotRepository;

public final class ConfirmDeleteCallback extends Callback<Void> {
    final DeleteClickListener owner;

    @Override
    public void onResult(boolean z, Void voidR) {
        // A declined dialog (false) does nothing and leaves the screen as it is.
        if (z) {
            new SlotRepository(this.owner.owner.getContext(), this.owner.owner.level).getSlot(this.owner.owner.getSlot(), new DeleteResultCallback(this));
        }
    }

    ConfirmDeleteCallback(DeleteClickListener deleteClickListener) {
        this.owner = deleteClickListener;
    }
}
