/*
 * Task given to AccessChecker.checkAccess by PhotoClickListener; running it opens the image picker
 * sheet on that listener's activity.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.util.Task;

class PickerLaunchAction implements Task {

    final PhotoClickListener clickListener;

    PickerLaunchAction(PhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override public void execute() {
        clickListener.activity.showPickerMenu();
    }
}
