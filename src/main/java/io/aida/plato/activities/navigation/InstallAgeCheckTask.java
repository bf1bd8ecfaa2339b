/*
 * Posts a RatePromptEvent on the default EventBus when more than three days have passed since the
 * app was first installed, and otherwise only logs. The install time comes from this package's own
 * PackageInfo.
 */
package io.aida.plato.activities.navigation;

import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Date;

import de.greenrobot.event.EventBus;
import io.aida.plato.util.Task;

class InstallAgeCheckTask implements Task {

    final BaseNavigationActivity activity;

    InstallAgeCheckTask(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        long firstInstallTime = 0;
        try {
            // The package looks up its own name, so a NameNotFoundException is rethrown unchecked.
            firstInstallTime = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Example: an install four days ago gives 345600000 ms, which is above the limit, so the
        // prompt event is posted.
        long timeSinceInstall = new Date().getTime() - firstInstallTime;
        // 259200000 ms is three days
        if (timeSinceInstall > 259200000) {
            EventBus.getDefault().post(new RatePromptEvent());
        } else {
            Log.d("TTNA", "less than 3 days since app install");
        }
    }
}
