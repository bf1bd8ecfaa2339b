package io.aida.plato.d.sync;

import io.aida.plato.api.ResultHandler;

import java.util.ArrayList;

/**
 * Hands the list loaded by EntityRepository.loadAll to the listener, always as a success.
 */
class LoadResultCallback implements f.a.a.c_2.c_3 {

    final EntityRepository repository;
    final ResultHandler listener;

    LoadResultCallback(EntityRepository repository, ResultHandler listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void a(Object items) {
        listener.deliver(true, (ArrayList) items);
    }
}
