package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.IaList;
import io.aida.plato.util.ApiCallback;

/**
 * Errors report false with no list. A success is parsed through the resource's cache before it is
 * passed on.
 */
class IaListCallback extends ApiCallback {
    final IaListRemoteResource remote;
    final Callback<IaList> callback;

    IaListCallback(IaListRemoteResource remote, OrganisationKey key, Callback<IaList> callback) {
        super(key);
        this.remote = remote;
        this.callback = callback;
    }

    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    protected void onSuccess(String body) {
        callback.onResult(true, remote.cache.parse(body));
    }
}
