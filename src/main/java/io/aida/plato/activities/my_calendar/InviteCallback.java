/*
 * Receives the attendee chosen for an invite and asks the user to confirm it. The attendee is
 * handed to SlotRequestSender, which carries out the confirmed action.
 */
package io.aida.plato.activities.my_calendar;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.ConfirmDialogs;

public final class InviteCallback extends Callback<Attendee> {
    final AddUserToSlotFragment owner;

    InviteCallback(AddUserToSlotFragment addusertoslotfragment) {
        super();
        owner = addusertoslotfragment;
    }

        @Override
        public void onResult(boolean flag, Attendee attendee1) {
        if(flag && attendee1 != null) {
            // The message is the confirm text, a space, the full name and a question mark. A
            // failed lookup or a null attendee shows nothing.
            ConfirmDialogs.confirm(owner.getActivity(), owner.level, owner.stringResolver.getString("appointment.labels.invite"), (new StringBuilder()).append(owner.stringResolver.getString("appointment.message.confirm_invite")).append(" ").append(attendee1.getFullName()).append("?").toString(), new SlotRequestSender(attendee1, this));
            return;
        } else {
            return;
        }
    }
}
