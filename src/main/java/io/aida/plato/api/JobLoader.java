/*
 * Handles a ticket-log response for a TicketRepository. On error it reports failure with null. On
 * success it starts an AsyncJob: the background step, SurveyLoader, parses the response and saves
 * each entry into the ticket store. The finish step, SurveyResultCallback, then passes the
 * resulting CheckinList to this object's callback.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CheckinList;
import io.aida.plato.util.ApiCallback;

class JobLoader extends ApiCallback {

    final TicketRepository repository;
    final Callback<CheckinList> callback;

    JobLoader(TicketRepository repository, OrganisationKey session, Callback<CheckinList> callback) {
        super(session);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String responseBody) {
        this.callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String jsonResponse) {
        // Parsing and saving run as the job's background step, and the callback fires only after
        // that step has returned.
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<CheckinList> builder = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        builder.doInBackground(new SurveyLoader(this, jsonResponse));
        builder.doWhenFinished(new SurveyResultCallback(this));
        builder.create().start();
    }
}
