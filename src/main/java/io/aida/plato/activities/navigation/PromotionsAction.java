/*
 * Builds the promotions screen: a ComingSoonFragment given the activity's level, shown under id
 * "promotions" with the toolbar title "Promotions".
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import io.aida.plato.activities.marketplace.ComingSoonFragment;
import io.aida.plato.util.Task;

final class PromotionsAction implements Task {
    final PromotionsClickListener listener;

    @Override
    public void execute() {
        ComingSoonFragment fragment = new ComingSoonFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", MarketplaceNavigationActivity.getLevel(this.listener.activity));
        fragment.setArguments(bundle);
        // The id "promotions" keys the activity's fragment map, so once stored, a repeat visit
        // takes the shorter switch delay.
        MarketplaceNavigationActivity.showFragmentIn(this.listener.activity, fragment, "promotions", "Promotions");
    }

    PromotionsAction(PromotionsClickListener listener) {
        this.listener = listener;
    }
}
