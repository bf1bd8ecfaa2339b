/*
 * Final step of ResourceCache.loadAll. It delivers the cached value to the handler, always flagged
 * as a success, even when the value is null.
 */
package io.aida.plato.d.sync;

import io.aida.plato.api.ResultHandler;

class ResultCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction {

    final ResourceCache resource;
    final ResultHandler listener;

    ResultCallback(ResourceCache resource, ResultHandler listener) {
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    public void onResult(Object data) {
        listener.deliver(true, data);
    }

}
