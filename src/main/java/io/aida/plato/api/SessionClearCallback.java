/*
 * Response handler that reports success with no value and then raises the significant-action count
 * in preferences by the configured base level; errors report false and leave the count unchanged.
 */
package io.aida.plato.api;

import io.aida.plato.AppConfig;
import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.util.ApiCallback;

class SessionClearCallback extends ApiCallback {

    final PostRemoteResource helper;

    final Callback callback;

    SessionClearCallback(PostRemoteResource helper, OrganisationKey config, Callback callback) {
        super(config);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    protected void onError(int code, String responseString) {
        callback.onResult(false, null);
    }

    @Override
    protected void onSuccess(String responseString) {
        callback.onResult(true, null);
        // Runs after the callback, so the caller is notified before the preference write.
        AppPreferences.incrementSignificantActions(helper.context, AppConfig.INSTANCE.getBaseLevel());
    }
}
