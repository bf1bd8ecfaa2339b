/*
 * Background step for ResourceCache.loadAll. It reads the cached value so that ResultCallback can
 * deliver it.
 */
package io.aida.plato.d.sync;

class CachedValueSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

    final ResourceCache resource;

    CachedValueSupplier(ResourceCache resource) {
        this.resource = resource;
    }

    @Override
    public Object doAsync() {
        return resource.getCached();
    }
}
