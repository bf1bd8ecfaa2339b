/*
 * Final step of EntityStore.loadAll. It receives the list that ListSupplier read and delivers it
 * to the handler.
 */
package io.aida.plato.d.sync;

import io.aida.plato.api.ResultHandler;

import java.util.ArrayList;

class ListResultCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {

    final ResultHandler listener;
    final EntityStore repository;

    ListResultCallback(EntityStore repository, ResultHandler listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResult(Object items) {
        // The cast holds because ListSupplier's doAsync is declared to return an ArrayList.
        onLoaded((ArrayList) items);
    }

    public void onLoaded(ArrayList itemList) {
        // The success flag is always true, because this load has no failure path.
        listener.deliver(true, itemList);
    }

}
