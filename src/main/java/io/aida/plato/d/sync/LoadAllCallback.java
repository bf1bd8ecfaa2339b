/*
 * Handles the response to ResourceCache.fetch. On success a background job saves the response
 * through loadFromCache, and SuccessCallback then reports the saved value. On error the listener
 * gets false at once.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ApiCallback;

class LoadAllCallback extends ApiCallback {

    final ResourceCache resource;
    final Callback listener;

    LoadAllCallback(ResourceCache resource, OrganisationKey session, Callback listener) {
        super(session);
        this.resource = resource;
        this.listener = listener;
    }

    @Override
    protected void onError(int responseCode, String message) {
        // The listener is called without a null check, so fetch needs a non-null listener.
        listener.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        // The save runs in a background job, so its database transaction stays off the thread that
        // delivers the response.
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder task = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        task.doInBackground(new ValueLoader(this, response));
        task.doWhenFinished(new SuccessCallback(this));
        task.create().start();
    }

}
