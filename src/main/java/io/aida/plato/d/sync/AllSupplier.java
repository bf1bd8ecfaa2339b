package io.aida.plato.d.sync;

import java.util.ArrayList;

/**
 * Supplies every item of the repository's cache, for EntityRepository.loadAll.
 */
class AllSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

    final EntityRepository repository;

    AllSupplier(EntityRepository repository) {
        this.repository = repository;
    }

    @Override
    public ArrayList doAsync() {
        return repository.getAll();
    }
}
