/*
 * Forwards the outcome of a download started after a fresh organisation fetch to openNextScreen.
 * It reaches the activity through the LevelCheckCallback that created it.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.api.Callback;

class RetryTaskCallback extends Callback<Void> {
    final LevelCheckCallback callback;
    RetryTaskCallback(LevelCheckCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onResult(boolean success, Void result) {
        callback.activity.openNextScreen(success);
    }

}
