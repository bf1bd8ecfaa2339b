/*
 * Receives MultiSpinner selection changes for a ProfileEditFragment as an array of boolean
 * selection flags.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.components.dialogpinners.MultiSpinner;

class MultiSpinnerListener implements MultiSpinner.OnItemsSelectedListener {

    final ProfileEditFragment fragment;

    MultiSpinnerListener(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsSelected(boolean[] selected) {
    }
}
