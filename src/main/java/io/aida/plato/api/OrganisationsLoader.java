/*
 * Response handler for fetchOrganisations: on success the body is reconciled with the local store
 * in a background job by OrganisationsSupplier, and PollPublishListener is set to run when that
 * job finishes; errors report false with null.
 */
package io.aida.plato.api;

import com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.util.ApiCallback;

class OrganisationsLoader extends ApiCallback {

    final SubOrganisationRepository organisationRepository;

    final Callback callback;

    OrganisationsLoader(SubOrganisationRepository organisationRepository, OrganisationKey session, Callback callback) {
        super(session);
        this.organisationRepository = organisationRepository;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {
        AsyncJobBuilder<OrganisationList> notifier = new AsyncJobBuilder<>();
        // The body is passed in the supplier's orgId slot, which parseOrganisations receives as
        // its server payload.
        notifier.doInBackground(new OrganisationsSupplier(this, responseString));
        notifier.doWhenFinished(new PollPublishListener(this));
        notifier.create().start();
    }
}
