/*
 * Loads a notification list. On success the body is parsed off the calling thread by an AsyncJob
 * and delivered through ItemResultListener, which calls this handler's callback; on error the
 * callback gets false.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.NotificationItemList;
import io.aida.plato.util.ApiCallback;

class ItemLoadHandler extends ApiCallback {

    final Callback callback;

    final NotificationRepository owner;

    ItemLoadHandler(NotificationRepository owner, OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int statusCode, String response) {
        // An error delivers an empty list instead of null, so callers can iterate the result
        // either way.
        callback.onResult(false, new NotificationItemList());
    }

    /**
     * Parsing goes to NotificationListSupplier and delivery to ItemResultListener, which calls this handler's
     * callback.
     */
    @Override
    protected void onSuccess(String response) {
        com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<NotificationItemList> activityTask = new com.arasthel.asyncjob.AsyncJob.AsyncJobBuilder<>();
        activityTask.doInBackground(new NotificationListSupplier(this,response));
        activityTask.doWhenFinished(new ItemResultListener(this));
        // Both actions must be set before create(); the job only runs once start() is called.
        activityTask.create().start();
    }

}
