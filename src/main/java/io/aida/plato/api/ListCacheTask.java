/*
 * Runs after an analytics submission and, only when it succeeded, passes each submitted event to
 * the repository's notifyStore.
 */
package io.aida.plato.api;

import java.util.ArrayList;

import io.aida.plato.model.AnalyticsEvent;
import io.aida.plato.util.Task;

class ListCacheTask implements Task {

    final MessagesListCallback source;
    final boolean notify;

    ListCacheTask(MessagesListCallback source, boolean notify) {
        this.source = source;
        this.notify = notify;
    }

    @Override
    public void execute() {

        // Only a successful submission hands the sent events back to the store
        if (notify) {

            // The untyped list held by the callback is the AnalyticsEvent list that
            // ListMessagesTask built.
            for (AnalyticsEvent e : (ArrayList<AnalyticsEvent>) source.list) {

                source.parent.task.notifyStore(e);

            }
        }
    }
}
