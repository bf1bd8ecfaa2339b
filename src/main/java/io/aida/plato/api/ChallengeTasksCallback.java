/*
 * Response handler for the ticket API's fetch; the base callback routes each reply to onSuccess or
 * onError.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.TagList;
import io.aida.plato.model.Ticket;
import io.aida.plato.util.ApiCallback;
import io.aida.plato.util.json.JsonUtils;

/**
 * The published tickets in the reply are stored for the organisation, then passed to the caller.
 * Errors give false.
 */
class ChallengeTasksCallback extends ApiCallback {
    final TicketApi owner;
    final Callback<TagList> callback;

    ChallengeTasksCallback(TicketApi owner, OrganisationKey session, Callback<TagList> callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {
        TagList tickets = new TagList(JsonUtils.parseArray(body));
        // Each ticket is saved as its JSON text; an empty array saves nothing and still reports
        // success with an empty list.
        for (Ticket ticket : tickets) {
            owner.ticketRepository.save(ticket.toString());
        }
        // The caller is told only after every ticket is saved.
        callback.onResult(true, tickets);
    }
}
