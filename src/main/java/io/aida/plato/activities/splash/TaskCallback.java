/*
 * Passes the outcome of the file download, started when an organisation is already cached, on to
 * openNextScreen.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.api.Callback;

class TaskCallback extends Callback<Void> {
    final FirstTimeDownloadActivity activity;

    TaskCallback(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Void result) {
        activity.openNextScreen(success);
    }

}
