/*
 * Ends a badge update: on success while the profile fragment is ready, it re-enables the tapped
 * badge image and posts a ContentEvent with an empty string and "Profile" on the default EventBus.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.activities.posts.ContentEvent;

class UserLoadCallback extends Callback<Attendee> {
    final BadgeClickListener clickListener;

    UserLoadCallback(BadgeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, Attendee result) {
        // On failure, or when the fragment is not ready, the image stays disabled.
        if (this.clickListener.adapter.profileAdapter.fragment.isReady() && success) {
            this.clickListener.badgeHolder.image.setEnabled(true);
            de.greenrobot.event.EventBus.getDefault().post(new ContentEvent("", "Profile"));
        }
    }
}
