/*
 * Moves the profile form back one page and refreshes its navigation; on page 0 a click has no
 * effect.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final ProfileEditFragment fragment;

    PreviousClickListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.pageIndex != 0) {
            fragment.pageIndex = fragment.pageIndex - 1;
            fragment.updateNavigation(fragment.pageIndex);
        }
    }
}
