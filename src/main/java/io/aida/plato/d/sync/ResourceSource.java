package io.aida.plato.d.sync;

import io.aida.plato.api.Callback;

/**
 * The filtered fetch a resource must offer. RemoteResource implements it without caching the
 * reply.
 */
public interface ResourceSource<T> {

    /**
     * Load an item from the API filtered by the given field and key.
     * @param field The field to filter on.
     * @param key The value to filter by.
     * @param listener The listener to report results of the operation to.
     */
    public void fetchFiltered(String field, String key, Callback<T> listener);

}
