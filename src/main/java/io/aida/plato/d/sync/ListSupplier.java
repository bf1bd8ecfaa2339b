package io.aida.plato.d.sync;

import java.util.ArrayList;

/**
 * Supplies the store's full list, so loadAll can pass it on.
 */
class ListSupplier implements f.a.a.c_2.a_2 {

    final EntityStore repository;

    ListSupplier(EntityStore repository) {
        this.repository = repository;
    }

    @Override
    public ArrayList a() {
        return repository.getAll();
    }
}
