package io.aida.plato.api;

import io.aida.plato.model.TagList;

/**
 * Reads every ticket stored for the organisation, in the background.
 */
class ChallengeSupplier implements com.arasthel.asyncjob.AsyncJob.AsyncAction<TagList> {
    final TicketApi owner;

    ChallengeSupplier(TicketApi owner) {
        this.owner = owner;
    }

    @Override
    public TagList doAsync() {
        return owner.ticketRepository.getAll();
    }
}
