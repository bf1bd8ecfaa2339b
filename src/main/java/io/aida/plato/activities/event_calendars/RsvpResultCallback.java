/*
 * Completion handler for the saveAndSync call started by RsvpAction. If the fragment is still
 * ready, it restores the RSVP button's alpha and re-enables it. On success it shows the attending
 * toast, marks the RSVP confirmed, posts a ContentEvent and hides retry. On failure it shows an
 * error toast and hides retry.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.widget.Button;

import app.ids2.ViewIds;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

public final class RsvpResultCallback extends Callback<String> {
    final RsvpAction action;

    @Override
    public void onResult(boolean success, String data) {
        // Every view access sits inside this check, so when the fragment is not ready a result,
        // success or failure, has no visible effect.
        if (this.action.reload.clickListener.fragment.isReady()) {
            Button button = (Button)this.action.reload.clickListener.fragment.findCachedView(ViewIds.rsvp);
            // This undoes the 0.5 alpha and the disabled state that RsvpAction set before syncing.
            button.setAlpha(1.0F);
            button = (Button)this.action.reload.clickListener.fragment.findCachedView(ViewIds.rsvp);
            button.setEnabled(true);
            if (success) {
                Toaster.showSuccess(this.action.reload.clickListener.fragment.getActivity(), this.action.reload.clickListener.fragment.stringResolver.getString("event_calendar.message.rsvp_attending"));
                this.action.reload.clickListener.fragment.showRsvpConfirmed();
                Bundle bundle = new Bundle();
                bundle.putString("event", this.action.reload.clickListener.fragment.getEvent().toString());
                bundle.putString("feature_id", this.action.reload.clickListener.fragment.featureId2);
                bundle.putParcelable("level", this.action.reload.clickListener.fragment.level);
                // Posted only on success, with the same "Event" type as the local-save path in
                // RsvpAction.
                de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(this.action.reload.clickListener.fragment.getEvent().toString(), "Event"));
                this.action.reload.clickListener.fragment.setRetryVisible(false);
            } else {
                Toaster.showError(this.action.reload.clickListener.fragment.getActivity(), this.action.reload.clickListener.fragment.stringResolver.getString("event_calendar.message.rsvp_failed"));
                if (this.action.reload.clickListener.fragment.isReady()) {
                    this.action.reload.clickListener.fragment.setRetryVisible(false);
                }
            }
        }
    }

    RsvpResultCallback(RsvpAction action) {
        super();
        this.action = action;
    }
}
