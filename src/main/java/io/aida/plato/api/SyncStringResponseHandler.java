/*
 * API callback for comment requests that, after a success has been reported, also counts a
 * significant action in the app preferences. Errors report false with null and count nothing.
 */
package io.aida.plato.api;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class SyncStringResponseHandler extends ApiCallback{

    final CommentRepository owner;
    final Callback callback;


    SyncStringResponseHandler(CommentRepository owner,
            OrganisationKey session, Callback callback) {
        super(session);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    protected void onError(int code, String message) {
        callback.onResult(false,null);
    }

    @Override
    protected void onSuccess(String response) {
        callback.onResult(true,response);
        // The count is raised only after the callback returns, using the owner's context and the
        // base level from AppConfig.
        AppPreferences.incrementSignificantActions(owner.context, AppConfig.INSTANCE.getBaseLevel());
    }
}
