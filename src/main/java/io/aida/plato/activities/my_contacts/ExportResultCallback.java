/*
 * Reports a finished export to the user. When the tabs fragment is still ready, it collapses the
 * floating actions menu and shows a translated success or error message depending on the success
 * flag.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.api.Callback;
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class ExportResultCallback extends Callback<Void> {
    final ExportAction task;

    @Override
    public void onResult(boolean success, Void model) {
        // If the fragment is no longer ready, nothing at all is done, not even collapsing the
        // menu, since its views may be gone.
        if (this.task.listener.fragment.isReady()) {
            FloatingActionsMenu menu = (FloatingActionsMenu) this.task.listener.fragment.findCachedView(ViewIds.menu);
            if (menu == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            menu.collapse();
            if (success) {
                Toaster.showSuccess(this.task.listener.fragment.getActivity(), this.task.listener.fragment.stringResolver.getString("my_contacts.message.export_success"));
            } else {
                Toaster.showError(this.task.listener.fragment.getActivity(), this.task.listener.fragment.stringResolver.getString("my_contacts.message.export_error"));
            }
        }

    }

    ExportResultCallback(ExportAction task) {
        super();
        this.task = task;
    }
}
