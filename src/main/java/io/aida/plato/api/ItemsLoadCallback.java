/*
 * Reply handler for an OrganisationRepository request that also caches the site. A success body
 * runs an AsyncJob in which CachedItemSupplier reads the Site through the store, and
 * CachingItemCallback puts it in SharedCache before notifying the callback.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ItemsLoadCallback extends ApiCallback {

    final OrganisationRepository store;
    final Callback callback;

    ItemsLoadCallback(OrganisationRepository store, OrganisationKey config, Callback callback) {
        super(config);
        this.store = store;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        // Failures return null without touching the cache.
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {

        AsyncJobBuilder supplier = new AsyncJobBuilder<>();

        supplier.doInBackground(new CachedItemSupplier(this, body));
        supplier.doWhenFinished(new CachingItemCallback(this));

        supplier.create().start();
    }
}
