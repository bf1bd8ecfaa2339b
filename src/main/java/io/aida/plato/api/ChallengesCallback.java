package io.aida.plato.api;

import io.aida.plato.model.TagList;

/**
 * Hands the stored tickets to the caller as a success.
 */
class ChallengesCallback implements com.arasthel.asyncjob.AsyncJob.AsyncResultAction<TagList> {
    final TicketApi owner;
    final Callback<TagList> callback;

    ChallengesCallback(TicketApi owner, Callback<TagList> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(TagList results) {
        callback.onResult(true, results);
    }
}
