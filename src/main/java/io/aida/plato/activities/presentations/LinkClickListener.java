/*
 * Opens the user modal for the owner of the row's slideshow. The click does nothing when the
 * slideshow has no user.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

import io.aida.plato.model.Attendee;

/**
* Opens the modal of the slideshow's user
*/
class LinkClickListener implements View.OnClickListener {
    final PresentationViewHolder fragment;

    LinkClickListener(PresentationViewHolder fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Attendee user = fragment.presentation.getSlideshow().getUser();
        if (user != null)
            fragment.openUserModal(user);
    }

}
