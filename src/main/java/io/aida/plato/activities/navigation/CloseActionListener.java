/*
 * Click handler for the floating close button shown without a toolbar; it calls closeScreen
 * without checking closeEnabled.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

class CloseActionListener implements View.OnClickListener {

    final ModalActivity modal;

    CloseActionListener(ModalActivity modal) {
        this.modal = modal;
    }

    @Override
    public void onClick(View v) {
        modal.closeScreen();
    }

}
