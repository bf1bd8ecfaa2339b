/*
 * Passes an EventList produced by an async job straight to the caller's callback. It always flags
 * success, even when the list is null.
 */
package io.aida.plato.api;

import io.aida.plato.model.EventList;

class ItemListCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<EventList> {


    final ItemListLoader loader;
    final Callback callback;


    ItemListCallback(ItemListLoader loader, Callback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(EventList results) {
        callback.onResult(true,results);
    }
}
