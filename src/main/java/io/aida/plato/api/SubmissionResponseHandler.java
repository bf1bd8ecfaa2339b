/*
 * API callback for a challenge submission. Once the server accepts the submission, it marks the
 * submission synced in the owner's store and then notifies the optional callback.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.ApiCallback;

class SubmissionResponseHandler extends ApiCallback{

    final ChallengeTaskRepository owner;
    final Callback callback;
    final ChallengeSubmission result;


    SubmissionResponseHandler(ChallengeTaskRepository owner,
            OrganisationKey session, Callback callback, ChallengeSubmission result) {
        super(session);
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }


    @Override
    protected void onError(int code, String message) {
        // A null callback is skipped, and on error the submission is not marked, so it stays
        // unsynced.
        if(callback != null)
            callback.onResult(false,null);
    }

    @Override
    protected void onSuccess(String response) {
        // The submission is marked synced before the callback runs, so the store is already
        // updated when the caller is told of success.
        owner.store.markSynced(result);
        if(callback != null)
            callback.onResult(true,response);
    }
}
