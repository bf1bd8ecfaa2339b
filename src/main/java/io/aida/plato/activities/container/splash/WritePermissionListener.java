package io.aida.plato.activities.container.splash;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import io.aida.plato.activities.splash.DownloadLevelTask;

class WritePermissionListener extends BasePermissionListener {

    final PreSplashActivity activity;

    WritePermissionListener(PreSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the level download once write permission is granted. The task is kept on the
     * activity. Only the grant is handled here.
     */
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.activity.loadTask = new DownloadLevelTask(this.activity, this.activity.level, new DownloadLevelCallback(this));
        this.activity.loadTask.execute(0);
    }
}
