package io.aida.plato.d.sync;

import java.util.ArrayList;

/**
 * Supplies every item of the repository's cache, for EntityRepository.loadAll.
 */
class AllSupplier implements f.a.a.c_2.a_2 {

    final EntityRepository repository;

    AllSupplier(EntityRepository repository) {
        this.repository = repository;
    }

    @Override
    public ArrayList a() {
        return repository.getAll();
    }
}
