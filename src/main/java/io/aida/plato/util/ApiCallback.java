package io.aida.plato.util;

import com.koushikdutta.ion.Response;

import io.aida.plato.OrganisationKey;
import io.aida.plato.support.LogoutEvent;

/**
 * returns the result data string back to its callback
 */
public abstract class ApiCallback implements com.koushikdutta.async.future.FutureCallback<Response<String>>{

    private OrganisationKey key;
    public ApiCallback(OrganisationKey key){
        this.key = key;
    }

    @Override
    public void onCompleted(Exception e, Response<String> result) {
        // With no exception and result.getException() null, 200 sends result.getResult() to onSuccess. A 401 whose
        // body equals "revoked", ignoring case, passes a LogoutEvent for this key to
        // the EventBus and calls neither callback.
        if (e == null && result.getException() == null) {
            if (result.getHeaders().code() == 200){
                onSuccess(result.getResult());
            } else if (result.getHeaders().code() == 401) {
                if (result.getResult().equalsIgnoreCase("revoked")){
                    de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent(key));
                } else {
                    onError(result.getHeaders().code(), result.getResult());
                }
            } else {
                onError(result.getHeaders().code(), result.getResult());
            }
        }else if (result != null){
            onError(result.getHeaders().code(), result.getResult());
        } else {
            // An exception without any result is reported as status 500 with an empty response.
            onError(500, "");
        }
    }

    protected abstract void onError(int status, String response);

    protected abstract void onSuccess(String response);
}
