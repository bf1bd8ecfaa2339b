/*
 * Last step of the pre-splash chain. When the file download succeeds, it fills the progress bar to
 * 100 and opens ContainerSplashActivity with the same level as its "level" extra. It then finishes
 * this activity, which also stops the progress ticks because they check isFinishing. A failure
 * shows the load error.
 */
package io.aida.plato.activities.container.splash;

import android.content.Intent;

import io.aida.plato.api.Callback;
import io.aida.plato.util.IntentBuilder;

class LaunchContainerCallback extends Callback<Void> {

    final DownloadLevelCallback parent;

    LaunchContainerCallback(DownloadLevelCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean status, Void result) {
        if (status) {
            PreSplashActivity activity = parent.parent.activity;
            activity.progress = 100;
            activity.updateProgressBar();
            Intent launchIntent = new Intent(activity, ContainerSplashActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(launchIntent);
            intentBuilder.put("level", this.parent.parent.activity.level);
            intentBuilder.apply();
            activity.startActivity(launchIntent);
            activity.finish();
        }
        else {
            this.parent.parent.activity.showLoadError();
        }
    }

}
