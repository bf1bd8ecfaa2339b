package io.aida.plato.api;

import f.a.a.c_2.a_2;

import io.aida.plato.model.Site;

class CachedItemSupplier implements a_2<Site> {

    final ItemsLoadCallback owner;
    final String id;

    CachedItemSupplier(ItemsLoadCallback owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    /**
     * Reads the organisation from the owner's repository, using the string this supplier was built
     * with.
     */
    @Override
    public Site a() {
        return owner.store.readOrganisation(id);
    }
}
