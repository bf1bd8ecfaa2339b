/*
 * Handles the delete button of the slot screen by showing a confirmation dialog with a localised
 * title and message, passing a ConfirmDeleteCallback that carries on only if the user agrees.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

import io.aida.plato.util.ConfirmDialogs;

final class DeleteClickListener implements View.OnClickListener {
    final MySlotFragment owner;

    @Override
    public final void onClick(View view) {
        ConfirmDialogs.confirm(this.owner.getActivity(), this.owner.level, this.owner.stringResolver.getString("appointment.labels.delete"), this.owner.stringResolver.getString("appointment.message.confirm_delete"), new ConfirmDeleteCallback(this));
    }

    DeleteClickListener(MySlotFragment slotFragment) {
        this.owner = slotFragment;
    }
}
