/*
 * Click listener for the upgrade screen. It opens the Google Play page for the installed app,
 * built from the application's package name, through an ACTION_VIEW intent so the system picks the
 * handler.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UpgradeStoreListener implements View.OnClickListener {

    final UpgradeActivity activity;

    UpgradeStoreListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public void onClick(View view) {

        String url = "https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        activity.startActivity(intent);
    }
}
