/*
 * Task that runs once an access check is made: it collapses the floating menu, then calls the
 * fragment's requestCameraPermission.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.util.Task;

class ReloadAction implements Task {

    final ReloadClickListener clickListener;

    ReloadAction(ReloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        this.clickListener.fragment.menuButton.collapse();
        this.clickListener.fragment.requestCameraPermission();
    }

}
