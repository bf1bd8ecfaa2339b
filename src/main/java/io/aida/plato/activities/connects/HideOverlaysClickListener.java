/*
 * Click handler that closes the badge overlay on a UserProfileFragment by hiding its mask, its
 * badges panel and its close button together.
 */
package io.aida.plato.activities.connects;

import android.view.View;

class HideOverlaysClickListener implements View.OnClickListener {

    final UserProfileFragment fragment;

    HideOverlaysClickListener(UserProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.maskView.setVisibility(View.GONE);
        this.fragment.badgesView.setVisibility(View.GONE);
        this.fragment.closeView.setVisibility(View.GONE);
    }

}
