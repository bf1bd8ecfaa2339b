/*
 * Shows the fragment's loading overlay and asks its contactManager for the badge list.
 * BadgesLoadCallback hides the overlay again and shows the result.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class BadgesTabClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    BadgesTabClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadingOverlay.setVisibility(View.VISIBLE);
        fragment.contactManager.listBadges(new BadgesLoadCallback(this));
    }
}
