/*
 * Click handler for the toolbar close button; it calls closeScreen directly, without checking the
 * modal's closeEnabled flag.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ModalActivity modal;

    CloseClickListener(ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View v) {
        modal.closeScreen();
    }
    
}
