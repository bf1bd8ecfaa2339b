/*
 * Records a "yes" RSVP for the session shown in the detail fragment. It stores the status, shows a
 * confirmation and the RSVP badge, and schedules a reminder carrying the session, feature id and
 * serialized level. It then posts a ContentEvent.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.SessionStatus;
import io.aida.plato.util.SerializationUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class RsvpYesTask implements Task {
    final RsvpClickListener owner;

    RsvpYesTask(RsvpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("status", "yes");
        jsonBuilder.put("session_id", owner.fragment.session.getIdentity());
        JSONObject sessionStatusObj = jsonBuilder.build();
        owner.fragment.notesRequest.store(new SessionStatus(sessionStatusObj));
        Snackbar.make(owner.fragment.getView(), owner.fragment.stringResolver.getString("session.message.rsvp_update"), Snackbar.LENGTH_LONG).show();
        owner.fragment.showRsvpBadge();
        // The session travels as its toString() text and the level as bytes from
        // SerializationUtils.
        Bundle data = new Bundle();
        data.putString("session", owner.fragment.session.toString());
        data.putString("feature_id", owner.fragment.featureId);
        data.putByteArray("level", SerializationUtils.toBytes(owner.fragment.level));
        // Reminder fires 15 minutes before the session starts.
        owner.fragment.loadingHelper.schedule(new Date(owner.fragment.session.getStart().getTime() - 900000), "AIDA_RSVP_NOTIFICATION", owner.fragment.session.getIdentity(), SendSessionReminder.class, data);
        EventBus.getDefault().post(new ContentEvent(owner.fragment.session.toString(), "Session"));
    }
}
