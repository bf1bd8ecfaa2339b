package io.aida.plato.activities.event_calendars;

import android.widget.TextView;

import app.ids2.ViewIds;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

/**
 * Result of sending an RSVP cancellation for an event with a seat limit: on success the event is
 * shown as not attended and refetched for its seat count.
 */
final class CancelRsvpCallback extends Callback<String> {

    final CancelRsvpListener listener;

    CancelRsvpCallback(CancelRsvpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String data) {
        EventCalendarFragment fragment = listener.action.reload.clickListener.fragment;
        if (!fragment.isReady()) {
            return;
        }
        ((TextView) fragment.findCachedView(ViewIds.rsvp_badge)).setAlpha(1.0F);
        if (success) {
            Toaster.showSuccess(fragment.getActivity(), fragment.stringResolver.getString("event_calendar.message.rsvp_cancel"));
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(fragment.getEvent().toString(), "Event"));
            fragment.cancelRsvp();
            fragment.setRetryVisible(false);
        } else {
            Toaster.showError(fragment.getActivity(), fragment.stringResolver.getString("event_calendar.message.rsvp_failed"));
        }
    }
}
