package io.aida.plato.activities.container.splash;

import com.karumi.dexter.listener.PermissionDeniedResponse;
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
     * activity. A denial shows the load error and its retry.
     */
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.activity.loadTask = new DownloadLevelTask(this.activity, this.activity.level, new DownloadLevelCallback(this));
        this.activity.loadTask.execute(0);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        this.activity.showLoadError();
    }
}
