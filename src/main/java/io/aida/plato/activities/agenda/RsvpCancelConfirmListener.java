/*
 * Confirm action of the RSVP cancel dialog. When the session's stored status is approved, it
 * stores a "no" status, tells the user, cancels the reminder and switches the detail screen back
 * to the RSVP button.
 */
package io.aida.plato.activities.agenda;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class RsvpCancelConfirmListener implements DialogInterface.OnClickListener {
    final RsvpCancelDialogTask owner;

    RsvpCancelConfirmListener(RsvpCancelDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionDetailFragment fragment = owner.owner.fragment;
        SessionStatus sessionStatus = fragment.notesRequest.findById(fragment.session.getIdentity());
        // Any other stored status, or none at all, leaves everything unchanged.
        if (sessionStatus != null && sessionStatus.isApproved()) {
            JsonBuilder jsonBuilder = new JsonBuilder();
            jsonBuilder.put("status", "no");
            jsonBuilder.put("session_id", fragment.session.getIdentity());
            JSONObject sessionStatusObj = jsonBuilder.build();
            fragment.notesRequest.store(new SessionStatus(sessionStatusObj));
            Snackbar.make(fragment.getView(), fragment.stringResolver.getString("session.message.rsvp_update"), Snackbar.LENGTH_LONG).show();
            // Uses the same tag and session id as the schedule call in RsvpYesTask, so this
            // removes that reminder.
            fragment.loadingHelper.cancel("AIDA_RSVP_NOTIFICATION", fragment.session.getIdentity(), SendSessionReminder.class);
            // Posts the same kind of ContentEvent that RsvpYesTask posts after an RSVP.
            EventBus.getDefault().post(new ContentEvent(fragment.session.toString(), "Session"));
            fragment.showRsvpButton();
        }
    }
}
