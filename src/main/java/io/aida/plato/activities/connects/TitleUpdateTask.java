/*
 * Sets the host activity's title to the full name of the conversation's other attendee. The
 * current user is identified by the identity that AppPreferences stores for this level. The title
 * is left unchanged when the fragment has no parent activity or no other attendee is found.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.AppPreferences;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

class TitleUpdateTask implements Task {
    final ConversationFragment cf;

    TitleUpdateTask(ConversationFragment cf) {
        this.cf = cf;
    }
    @Override
    public void execute() {
        if (this.cf.parentActivity != null) {
            // cf.conversation must be non-null here. The callers run this task only after a
            // conversation is known.
            Attendee attendee = this.cf.conversation.getOtherAttendee(AppPreferences.getAttendeeIdentity(this.cf.getActivity(), this.cf.level));
            if (attendee != null) {
                this.cf.parentActivity.setTitleText(attendee.getFullName());
            }
        }
    }
}
