/*
 * Receives the result of a full organisation fetch for FirstTimeDownloadActivity. On success it
 * starts the file download, whose completion goes through RetryTaskCallback to openNextScreen. On
 * failure it switches the screen to the retry state.
 */
package io.aida.plato.activities.splash;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Site;

class LevelCheckCallback extends Callback<Site> {
    final FirstTimeDownloadActivity activity;

     LevelCheckCallback(FirstTimeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Site result) {
        if (success) {
            activity.downloadTask = new DownloadFilesTask(activity, activity.level, new RetryTaskCallback(this));
            activity.downloadTask.execute(0);
        } else {
            activity.showRetry();
        }
    }
}
