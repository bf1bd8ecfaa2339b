/*
 * Background step of EntityStore.loadAll. It reads every cached item through getAll, and
 * ListResultCallback then delivers the list.
 */
package io.aida.plato.d.sync;

import java.util.ArrayList;

class ListSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

    final EntityStore repository;

    ListSupplier(EntityStore repository) {
        this.repository = repository;
    }

    @Override
    public ArrayList doAsync() {
        return repository.getAll();
    }
}
