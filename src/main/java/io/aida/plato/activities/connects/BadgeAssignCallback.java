/*
 * Reports the result of a badge assignment started by SendMessageClickListener. It shows a
 * localised success or error toast and, on success only, announces the updated attendee to the
 * rest of the app.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

class BadgeAssignCallback extends Callback<Attendee> {
    /**
     * The context and string helper come through owner.parent.holder.outer, so that whole chain
     * must be set by the time the result arrives.
     */
    final SendMessageClickListener owner;

    BadgeAssignCallback(SendMessageClickListener s) {
        super();
        owner = s;
    }

    @Override
    public void onResult(boolean success, Attendee result) {
        if (success) {
            Toaster.showSuccess(owner.parent.holder.outer.context, owner.parent.holder.outer.helper.getString("badge_assignment.message.success"));
            // On success, a ContentEvent built from the result's string form and the "User" tag is
            // posted through de.greenrobot.event.EventBus.getDefault().
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(result.toString(), "User"));
        } else {
            Toaster.showError(owner.parent.holder.outer.context, owner.parent.holder.outer.helper.getString("badge_assignment.message.error"));
        }
    }
}
