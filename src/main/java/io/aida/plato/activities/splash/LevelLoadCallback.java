/*
 * Callback for the background organisation refresh started when an organisation is already cached.
 * It ignores the outcome, leaving navigation to the download's TaskCallback.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Site;

class LevelLoadCallback extends Callback<Site> {
    final FirstTimeDownloadActivity activity;
    LevelLoadCallback(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Site result) {

    }
}
