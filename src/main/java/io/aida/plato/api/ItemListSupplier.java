/*
 * Background action for ItemListLoader.loadItems, whose doAsync returns loader.buildItemList() on
 * the AsyncJob worker thread.
 */
package io.aida.plato.api;

import io.aida.plato.model.EventList;

class ItemListSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction<EventList> {

    final ItemListLoader loader;


    ItemListSupplier(ItemListLoader loader) {
        this.loader = loader;
    }

    @Override
    public EventList doAsync() {
        return loader.buildItemList();
    }
}
