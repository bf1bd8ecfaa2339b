/*
 * Task that opens the company messages screen for the marketplace navigation. It builds a
 * CompanyMessagesFragment, passes the host activity's level as the parcelable argument named
 * level, and hands it to showFragmentIn with the strings out_requests and Out Requests.
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import io.aida.plato.activities.marketplace.CompanyMessagesFragment;
import io.aida.plato.util.Task;

final class MarketplaceOutRequestsAction
  implements Task {
    final MarketplaceNavigationClickListener host;

    @Override
    public final void execute() {
        CompanyMessagesFragment fragment = new CompanyMessagesFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", MarketplaceNavigationActivity.getLevel(host.activity));
        // The arguments are attached before the fragment is handed over to be shown.
        fragment.setArguments(args);

        MarketplaceNavigationActivity.showFragmentIn(host.activity, fragment, "out_requests", "Out Requests");
    }

    MarketplaceOutRequestsAction(MarketplaceNavigationClickListener host) {
        super();
        this.host = host;
    }
}
