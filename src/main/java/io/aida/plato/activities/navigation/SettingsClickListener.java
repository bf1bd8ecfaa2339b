/*
 * Handles a tap on settings by calling AccessChecker for the activity's level, with
 * SettingsFragmentTask passed as the task to run.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class SettingsClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(activity, MarketplaceNavigationActivity.getLevel(activity), new SettingsFragmentTask(this));
    }

    SettingsClickListener(MarketplaceNavigationActivity activity) {
        this.activity = activity;
    }
}
