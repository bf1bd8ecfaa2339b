/*
 * Handles the response to RemoteResource.fetch. On success StringLoadSupplier saves the response
 * into the cache in a background job, and ListSuccessCallback reports the saved value. On error
 * the listener gets false at once.
 */
package io.aida.plato.d.sync;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.Callback;
import io.aida.plato.util.ApiCallback;

class LoadListCallback extends ApiCallback {

    final RemoteResource remote;
    final Callback listener;

    LoadListCallback(RemoteResource remote, OrganisationKey session, Callback listener) {
        super(session);
        this.remote = remote;
        this.listener = listener;
    }

    @Override
    protected void onError(int responseCode, String message) {
        listener.onResult(false, null);
    }

    @Override
    protected void onSuccess(String response) {
        // The listener hears nothing until the background save finishes. The helper classes read
        // remote and listener back from this object.
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder task = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        task.doInBackground(new StringLoadSupplier(this, response));
        task.doWhenFinished(new ListSuccessCallback(this));
        task.create().start();
    }

}
