/*
 * Forwards a tap on the modal's action button to onActionClicked, first clearing closeEnabled so
 * further taps are ignored until it is re-enabled.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ModalActivity modal;

    ActionClickListener(ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View v) {
        if (modal.closeEnabled) {
            modal.disableCloseAction();
            modal.onActionClicked();
        }
    }

}
