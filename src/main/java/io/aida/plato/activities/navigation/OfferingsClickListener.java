/*
 * Handles a tap on the drawer's offerings row by passing a new OfferingsAction, with the activity
 * and its level, to AccessChecker.checkAccess.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class OfferingsClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.activity, MarketplaceNavigationActivity.getLevel(this.activity), new OfferingsAction(this));
    }

    OfferingsClickListener(MarketplaceNavigationActivity activity) {
        this.activity = activity;
    }
}
