/*
 * TaskRunner step that reports failure with null to the AnalyticsSubmitTask's callback, and does
 * nothing when that callback is null.
 */
package io.aida.plato.api;

import io.aida.plato.util.Task;

class NotifyEmptyTask implements Task {

    final ConnectGroupsTask parent;

    NotifyEmptyTask(ConnectGroupsTask parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {

        Callback callback = parent.parent.callback;

        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
