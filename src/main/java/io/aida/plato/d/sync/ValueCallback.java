/*
 * Final step of RemoteResource.loadAll. It delivers the value that CurrentValueSupplier read from
 * the cache, always flagged as a success.
 */
package io.aida.plato.d.sync;

import io.aida.plato.api.ResultHandler;

class ValueCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {

    final RemoteResource remote;
    final ResultHandler listener;

    ValueCallback(RemoteResource remote, ResultHandler listener) {
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    public void onResult(Object value) {
        listener.deliver(true, value);
    }

}
