/*
 * Runs when DownloadFilesTask finishes, ignoring the success flag, and rebuilds the navigation
 * content from the organisation that OrganisationCallback stored.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.AppConfig;
import io.aida.plato.api.Callback;
import io.aida.plato.util.IntentBuilder;

class NavigationRetryCallback extends Callback<Void> {

    final OrganisationCallback owner;

    NavigationRetryCallback(OrganisationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, Void result) {
        try {
            owner.activity.initContent();
        }catch (Exception e){
            // Fall back to restarting the configured home screen
            Crashlytics.logException(e);
            // The intent targets the home activity AppConfig gives for level3 and passes level3
            // under "level"; finishing removes the failed screen from the back stack.
            Intent intent = new Intent(owner.activity, AppConfig.INSTANCE.getHomeActivity(owner.activity, owner.activity.level3));
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", owner.activity.level3);
            builder.apply();
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }

}
