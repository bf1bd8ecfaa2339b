package io.aida.plato.api;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ConnectGroupUserList;
import io.aida.plato.util.ApiCallback;

class ConnectSearchCallback extends ApiCallback {

    final ConnectGroupUsersLoader owner;
    final Callback callback;

    ConnectSearchCallback(ConnectGroupUsersLoader owner, OrganisationKey config, Callback callback) {
        super(config);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String body) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String body) {
        // The owner's cache parses the body into a ConnectGroupUserList, which is passed on as the
        // result.
        ConnectGroupUserList e = owner.cache.parseSafely(body);
        callback.onResult(true, e);
    }
}
