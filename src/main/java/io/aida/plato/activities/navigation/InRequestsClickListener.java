/*
 * Click handler that runs AccessChecker for the activity's level, handing it InRequestsCallback as
 * the task, so the In Requests screen is reached through that check.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class InRequestsClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(activity, MarketplaceNavigationActivity.getLevel(activity), new InRequestsCallback(this));
    }
    InRequestsClickListener(MarketplaceNavigationActivity marketplaceNavigationActivity) {
        activity = marketplaceNavigationActivity;
    }
}
