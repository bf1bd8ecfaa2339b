/*
 * API callback for a profile request that reports to a TimedResultCallback. On error it passes
 * false with the error code, and on success it passes the body parsed into a ContactInfoMap.
 */
package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class ProfileResponseHandler extends ApiCallback{

    final TimedResultCallback callback;
    final UserService client;

    ProfileResponseHandler(UserService client, OrganisationKey session, TimedResultCallback callback) {
        super(session);
        this.client = client;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String err) {
        // The error code from ApiCallback is forwarded unchanged, with a null result.
        callback.onResult(false,code,null);
    }

    @Override
    protected void onSuccess(String response) {
        // On success the code is the fixed value 200 and is not read from the response.
        callback.onResult(true,200,new ContactInfoMap(this, response));
    }
}
