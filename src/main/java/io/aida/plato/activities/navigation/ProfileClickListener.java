/*
 * Click handler that shows the Profile feature in the marketplace navigation activity. The Site is
 * fixed when the listener is built, and its features are read at click time.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import io.aida.plato.model.Site;

final class ProfileClickListener implements View.OnClickListener {
    final Site organisation;
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        MarketplaceNavigationActivity.showFeatureIn(activity, "Profile", organisation.getFeatures());
    }
    ProfileClickListener(MarketplaceNavigationActivity marketplaceNavigationActivity, Site organisationVar) {
        activity = marketplaceNavigationActivity;
        organisation = organisationVar;
    }
}
