/*
 * Forwards only whether the store reload after updateConfig succeeded. The loaded Site is dropped,
 * so the listener always gets null.
 */
package io.aida.plato.d.sync;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Site;

class UpdateResultCallback extends Callback<Site> {

    final UpdateConfigCallback callback;

    UpdateResultCallback(UpdateConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Site result) {
        if (success) {
            callback.listener.onResult(true, null);
        }
        else {
            callback.listener.onResult(false, null);
        }
    }
}
