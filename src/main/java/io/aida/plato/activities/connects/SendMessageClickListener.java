/*
 * Dialog button handler that sends a badge assignment. It takes the typed message, builds a
 * ContactManager for the outer context and event, and assigns the holder's badge to the current
 * user, reporting back through BadgeAssignCallback.
 */
package io.aida.plato.activities.connects;

import android.content.DialogInterface;
import android.widget.TextView;

import io.aida.plato.api.ContactManager;

class SendMessageClickListener implements DialogInterface.OnClickListener {
    final TextView messageView;
    final BadgeAssignClickListener parent;

    SendMessageClickListener(BadgeAssignClickListener b, TextView t) {
        parent = b;
        messageView = t;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Read at click time, so it holds whatever the user typed; an empty field is sent as an
        // empty string.
        String message = this.messageView.getText().toString();
        ContactManager manager = new ContactManager(this.parent.holder.outer.context, this.parent.holder.outer.eventId);
        manager.assignBadge(this.parent.holder.outer.currentUser, this.parent.holder.badge, message, new BadgeAssignCallback(this));
    }
}
