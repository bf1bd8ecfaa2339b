/*
 * A task that shows the company messages fragment under the title In Requests. The activity's
 * level and its to_my_companies flag are passed as fragment arguments.
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import io.aida.plato.activities.marketplace.CompanyMessagesFragment;
import io.aida.plato.util.Task;

final class InRequestsCallback implements Task {
    final InRequestsClickListener listener;

    @Override
    public final void execute() {
        CompanyMessagesFragment fragment = new CompanyMessagesFragment();
        Bundle args = new Bundle();

        args.putParcelable("level", MarketplaceNavigationActivity.getLevel(listener.activity));
        // Defaults to false when the flag is absent, but the launching intent must still carry an
        // extras bundle.
        args.putBoolean("to_my_companies", listener.activity.getIntent().getExtras().getBoolean("to_my_companies", false));
        fragment.setArguments(args);
        MarketplaceNavigationActivity.showFragmentIn(listener.activity, fragment, "in_requests", "In Requests");
    }

    InRequestsCallback(InRequestsClickListener listener) {
        this.listener = listener;
    }
}
