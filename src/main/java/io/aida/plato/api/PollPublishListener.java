package io.aida.plato.api;

import io.aida.plato.model.ItemList4;

/**
 * Always reports success with whatever list it receives.
 */
class PollPublishListener implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<ItemList4> {

    final OrganisationsLoader repository;

    PollPublishListener(OrganisationsLoader baseRepository) {
        this.repository = baseRepository;
    }

    @Override
    public void onResult(ItemList4 result) {
        repository.callback.onResult(true, result);
    }
}
