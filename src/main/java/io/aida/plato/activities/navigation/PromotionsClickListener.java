/*
 * Handles a tap on the promotions row through AccessChecker with a PromotionsAction, but
 * onLoadStart sets that row to GONE, so taps arrive only if it is shown again.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class PromotionsClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.activity, MarketplaceNavigationActivity.getLevel(this.activity), new PromotionsAction(this));
    }

    PromotionsClickListener(MarketplaceNavigationActivity activity) {
        this.activity = activity;
    }
}
