/*
 * On click, passes the host activity, its level and a MarketplaceOutRequestsAction wrapping this
 * listener to AccessChecker.checkAccess, which decides what happens next.
 */
package io.aida.plato.activities.navigation;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class MarketplaceNavigationClickListener implements View.OnClickListener {

  MarketplaceNavigationClickListener(MarketplaceNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
    MarketplaceNavigationActivity activity = this.activity;
    AccessChecker.checkAccess(
        activity,
        MarketplaceNavigationActivity.getLevel(activity),
        new MarketplaceOutRequestsAction(this));
  }

  /**
   * Host screen whose level is checked on each click.
   */
  final MarketplaceNavigationActivity activity;
}
