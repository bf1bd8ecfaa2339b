/*
 * Toggles the user's RSVP for the event shown by the fragment reached through
 * reload.clickListener.fragment. If the stored response is confirmed, a dialog asks before
 * cancelling: its positive button runs CancelRsvpListener and its negative button does nothing.
 * Otherwise a response with status "yes" is built for the event id. When getMaxRsvps returns -1,
 * that response is saved locally and the toast, the confirmed state and the ContentEvent follow at
 * once. For any other value, saveAndSync sends it and RsvpResultCallback completes the flow.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.widget.Button;

import app.ids2.ViewIds;
import androidx.appcompat.app.AlertDialog;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.EventResponse;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

final class RsvpAction implements Task {
    final ReloadRsvpAction reload;

    @Override
    public final void execute() {
        EventResponse eventResponse = this.reload.clickListener.fragment.getEventRsvpService().findById(this.reload.clickListener.fragment.getEvent().getIdentity());
        // A missing response counts as not attending, so the yes path runs.
        if (eventResponse != null && eventResponse.isConfirmed())  {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.reload.clickListener.fragment.getActivity());
            builder.setMessage(this.reload.clickListener.fragment.stringResolver.getString("event_calendar.message.rsvp_cancel_confirm"));
            builder.setPositiveButton(this.reload.clickListener.fragment.stringResolver.getString("event_calendar.labels.rsvp_cancel_ok"), new CancelRsvpListener(this));
            builder.setNegativeButton(this.reload.clickListener.fragment.stringResolver.getString("event_calendar.labels.rsvp_cancel_cancel"), NoOpDialogListener.INSTANCE);
            builder.create().show();
        } else {
            JsonBuilder builder2 = new JsonBuilder();
            builder2.put("status", "yes");
            builder2.put("event_id", this.reload.clickListener.fragment.getEvent().getIdentity());
            EventResponse eventRsvp = new EventResponse(builder2.build());
            if (this.reload.clickListener.fragment.getEvent().getMaxRsvps() == -1) {
                this.reload.clickListener.fragment.getEventRsvpService().save(eventRsvp);
                Toaster.showSuccess(this.reload.clickListener.fragment.getActivity(), this.reload.clickListener.fragment.stringResolver.getString("event_calendar.message.rsvp_attending"));
                this.reload.clickListener.fragment.showRsvpConfirmed();
                Bundle bundle = new Bundle();
                bundle.putString("event", this.reload.clickListener.fragment.getEvent().toString());
                bundle.putString("feature_id", this.reload.clickListener.fragment.featureId2);
                bundle.putParcelable("level", this.reload.clickListener.fragment.level);
                // Posts the event's string form as a ContentEvent of type "Event" on the default
                // EventBus.
                de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(this.reload.clickListener.fragment.getEvent().toString(), "Event"));
            } else {
                Button button = (Button) this.reload.clickListener.fragment.findCachedView(ViewIds.rsvp);
                // The button is dimmed to 0.5 and disabled while the sync is pending.
                // RsvpResultCallback restores alpha 1 and re-enables it if the fragment is still
                // ready when the result arrives.
                button.setAlpha(0.5f);
                Button button2 = (Button) this.reload.clickListener.fragment.findCachedView(ViewIds.rsvp);
                button2.setEnabled(false);
                this.reload.clickListener.fragment.getEventRsvpService().saveAndSync(eventRsvp, new RsvpResultCallback(this));
            }
        }
    }

    RsvpAction(ReloadRsvpAction reload) {
        this.reload = reload;
    }
}
