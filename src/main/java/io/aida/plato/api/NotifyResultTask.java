/*
 * TaskRunner step that passes the raw response body as a success to the AnalyticsSubmitTask's
 * callback. It is skipped when no callback is set.
 */
package io.aida.plato.api;

import io.aida.plato.util.Task;

class NotifyResultTask implements Task {

    final ConnectGroupsTask parent;
    final String message;

    NotifyResultTask(ConnectGroupsTask parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void execute() {

        Callback callback = parent.parent.callback;

        if (callback != null) {
            callback.onResult(true, message);
        }
    }
}
