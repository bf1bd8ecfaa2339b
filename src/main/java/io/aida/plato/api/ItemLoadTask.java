/*
 * Reply handler for an OrganisationRepository request. An error reports failure with null. A
 * success starts an AsyncJob in which ItemParseSupplier builds a Site in the background and
 * ItemResultCallback delivers it.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ItemLoadTask extends ApiCallback {

    final OrganisationRepository owner;
    final Callback callback;

    ItemLoadTask(OrganisationRepository owner, OrganisationKey config, Callback callback) {
        super(config);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {
        // Both steps are registered on the builder before create().start(), so the result action
        // is already set when the job runs.
        AsyncJobBuilder supplier = new AsyncJobBuilder<>();

        supplier.doInBackground(new ItemParseSupplier(this, body));
        supplier.doWhenFinished(new ItemResultCallback(this));

        supplier.create().start();
    }
}
