/*
 * Adapts the activity's storage permission request to the Task interface that AccessChecker takes,
 * alongside ProfileSyncTask.
 */
package io.aida.plato.activities.container.splash;

import io.aida.plato.util.Task;

class RequestStoragePermissionTask implements Task {

    final PreSplashActivity activity;

    RequestStoragePermissionTask(PreSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.requestStoragePermission();
    }
}
