/*
 * Positive-button handler of the cancel-RSVP dialog opened by RsvpAction. It reaches the event
 * fragment through action.reload.clickListener.fragment and looks up the stored response for the
 * event. Only if that response is confirmed does it replace it with a new response for the same
 * event id whose status is set to an empty string. When getMaxRsvps returns -1 the response is
 * saved locally, a toast is shown, a ContentEvent is posted and the fragment's cancelRsvp is
 * called. For any other value the badge is dimmed and saveAndSync runs with a CancelRsvpCallback.
 */
package io.aida.plato.activities.event_calendars;

import android.content.DialogInterface;
import android.widget.TextView;

import app.ids2.ViewIds;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.model.EventResponse;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

final class CancelRsvpListener implements DialogInterface.OnClickListener {
    final RsvpAction action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The response is looked up again at click time rather than trusting the state seen when
        // the dialog opened. If it is now missing or no longer confirmed, the click does nothing.
        EventResponse eventResponse = this.action.reload.clickListener.fragment.getEventRsvpService().findById(this.action.reload.clickListener.fragment.getEvent().getIdentity());
        if (eventResponse != null) {
            if (eventResponse.isConfirmed()) {
                JsonBuilder builder = new JsonBuilder();
                builder.put("status", "");
                builder.put("event_id", this.action.reload.clickListener.fragment.getEvent().getIdentity());
                eventResponse = new EventResponse(builder.build());
                if (this.action.reload.clickListener.fragment.getEvent().getMaxRsvps() == -1) {
                    this.action.reload.clickListener.fragment.getEventRsvpService().save(eventResponse);
                    Toaster.showSuccess(this.action.reload.clickListener.fragment.getActivity(), this.action.reload.clickListener.fragment.stringResolver.getString("event_calendar.message.rsvp_cancel"));
                    // The event's string form goes out as a ContentEvent of type "Event" on the
                    // default EventBus.
                    de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(this.action.reload.clickListener.fragment.getEvent().toString(), "Event"));
                    this.action.reload.clickListener.fragment.cancelRsvp();
                } else {
                    ((TextView)this.action.reload.clickListener.fragment.findCachedView(ViewIds.rsvp_badge)).setAlpha(0.7F);
                    this.action.reload.clickListener.fragment.getEventRsvpService().saveAndSync(eventResponse, new CancelRsvpCallback(this));
                }
            }
        }
    }

    CancelRsvpListener(RsvpAction action) {
        this.action = action;
    }
}
