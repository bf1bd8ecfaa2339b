package io.aida.plato.api;

import io.aida.plato.model.ItemList4;

/**
 * Always reports success with whatever list it receives.
 */
class PollPublishListener implements f.a.a.c_2.c_3<ItemList4> {

    final OrganisationsLoader repository;

    PollPublishListener(OrganisationsLoader baseRepository) {
        this.repository = baseRepository;
    }

    @Override
    public void a(ItemList4 result) {
        repository.callback.onResult(true, result);
    }
}
