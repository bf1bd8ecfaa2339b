/*
 * Starts a location permission request on the owning ProfileEditFragment when its button is
 * clicked.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class ProfileButtonClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    ProfileButtonClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.requestLocationPermission();
    }
}
