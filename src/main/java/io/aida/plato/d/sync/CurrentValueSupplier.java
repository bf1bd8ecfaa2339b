/*
 * Background step for RemoteResource.loadAll. It reads the cached value, and ValueCallback then
 * delivers it to the handler.
 */
package io.aida.plato.d.sync;

class CurrentValueSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction {

    final RemoteResource remote;

    CurrentValueSupplier(RemoteResource remote) {
        this.remote = remote;
    }

    @Override
    public Object doAsync() {
        return remote.getCached();
    }
}
