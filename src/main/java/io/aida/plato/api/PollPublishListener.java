/*
 * AsyncJob result action that passes a loaded OrganisationList to the OrganisationsLoader's
 * callback, always with status true.
 */
package io.aida.plato.api;

import io.aida.plato.model.OrganisationList;

class PollPublishListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<OrganisationList> {

    final OrganisationsLoader repository;

    PollPublishListener(OrganisationsLoader baseRepository) {
        this.repository = baseRepository;
    }

    @Override
    public void onResult(OrganisationList result) {
        repository.callback.onResult(true, result);
    }
}
