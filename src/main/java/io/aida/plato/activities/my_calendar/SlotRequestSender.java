/*
 * When the earlier Void request succeeds, sends an invite for the owner's selected slot to the
 * held user through SlotRepository, with InviteResultCallback handling the outcome. On failure
 * nothing happens.
 */
package io.aida.plato.activities.my_calendar;

import io.aida.plato.api.Callback;
import io.aida.plato.api.SlotRepository;
import io.aida.plato.model.Attendee;

public final class SlotRequestSender extends Callback<Void> {

    final InviteCallback owner;
    final Attendee user;

    SlotRequestSender(Attendee user, InviteCallback owner) {
        this.user = user;
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Void aVoid) {
        if (success) {
            new SlotRepository(owner.owner.getActivity(), owner.owner.level).inviteUser(owner.owner.getSlot(), user.getId(), null, new InviteResultCallback(this));
        }
    }
}
