package io.aida.plato.d.sync;

import io.aida.plato.api.ResultHandler;

import java.util.ArrayList;

/**
 * Hands the list loaded by EntityRepository.loadAll to the listener, always as a success.
 */
class LoadResultCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {

    final EntityRepository repository;
    final ResultHandler listener;

    LoadResultCallback(EntityRepository repository, ResultHandler listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResult(Object items) {
        listener.deliver(true, (ArrayList) items);
    }
}
