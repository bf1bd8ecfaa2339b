/*
 * Task that runs once an access check is made: it collapses the floating menu, then asks the
 * fragment to show its upload menu through showUploadMenu.
 */
package io.aida.plato.activities.timeline;

import io.aida.plato.util.Task;

class RefreshAction implements Task {

    final RefreshClickListener clickListener;

    RefreshAction(RefreshClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute() {
        this.clickListener.fragment.menuButton.collapse();
        this.clickListener.fragment.showUploadMenu();
    }

}
