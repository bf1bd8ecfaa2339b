/*
 * Shows a ComingSoonFragment in the activity under the tag "settings" with the title "Settings".
 * The activity's level is passed in the fragment arguments under "level". The listener is used
 * only to reach its activity.
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import io.aida.plato.activities.marketplace.ComingSoonFragment;
import io.aida.plato.util.Task;

final class SettingsFragmentTask implements Task {
    final SettingsClickListener listener;

    @Override
    public final void execute() {
        ComingSoonFragment fragment = new ComingSoonFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", MarketplaceNavigationActivity.getLevel(listener.activity));
        fragment.setArguments(args);
        MarketplaceNavigationActivity.showFragmentIn(listener.activity, fragment, "settings", "Settings");
    }

    SettingsFragmentTask(SettingsClickListener listener) {
        this.listener = listener;
    }
}
