/*
 * Gets the analytics submission result and, ignoring the body, schedules a ListCacheTask on
 * TaskRunner with the success flag and the submitted events.
 */
package io.aida.plato.api;

import java.util.ArrayList;

import io.aida.plato.util.TaskRunner;

class MessagesListCallback extends Callback<String> {

    final ListMessagesTask parent;
    final ArrayList list;

    MessagesListCallback(ListMessagesTask parent, ArrayList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onResult(boolean success, String body) {
        TaskRunner.run(new ListCacheTask(this, success));
    }

}
