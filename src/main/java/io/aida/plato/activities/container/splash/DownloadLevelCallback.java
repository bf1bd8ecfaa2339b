/*
 * Follows the level download. On success it starts a DownloadFilesTask for the same level, keeps
 * it on the activity and routes its result to LaunchContainerCallback. On failure the activity
 * shows its load error and retry button.
 */
package io.aida.plato.activities.container.splash;

import io.aida.plato.activities.splash.DownloadFilesTask;
import io.aida.plato.api.Callback;

class DownloadLevelCallback extends Callback<Void> {

    final WritePermissionListener parent;

    DownloadLevelCallback(WritePermissionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean status, Void result) {
        if (status) {
            parent.activity.downloadTask = new DownloadFilesTask(parent.activity, parent.activity.level, new LaunchContainerCallback(this));
            parent.activity.downloadTask.execute(0);
        }
        else {
            this.parent.activity.showLoadError();
        }
    }
}
