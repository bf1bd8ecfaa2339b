package io.aida.plato.api;

import io.aida.plato.model.EventList;

class ItemListSupplier implements f.a.a.c_2.a_2<EventList> {

    final ItemListLoader loader;


    ItemListSupplier(ItemListLoader loader) {
        this.loader = loader;
    }

    /**
     * Rebuilds the combined list through the loader on every call.
     */
    @Override
    public EventList a() {
        return loader.buildItemList();
    }
}
