/*
 * Builds the offerings screen: a MyCompaniesFragment given the activity's level, shown under id
 * "my_offerings" with the toolbar title "My Offerings".
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import io.aida.plato.activities.marketplace.MyCompaniesFragment;
import io.aida.plato.util.Task;

final class OfferingsAction implements Task {
    final OfferingsClickListener listener;

    @Override
    public void execute() {
        MyCompaniesFragment fragment = new MyCompaniesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", MarketplaceNavigationActivity.getLevel(this.listener.activity));
        fragment.setArguments(bundle);
        // The id "my_offerings" keys the activity's fragment map, so once stored, a repeat visit
        // takes the shorter switch delay.
        MarketplaceNavigationActivity.showFragmentIn(this.listener.activity, fragment, "my_offerings", "My Offerings");
    }

    OfferingsAction(OfferingsClickListener listener) {
        this.listener = listener;
    }
}
