/*
 * Builds the favourites screen: a CategoriesFragment given the activity's level, shown through the
 * activity under id "favourites" with the toolbar title "My Favourites".
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import io.aida.plato.activities.marketplace.CategoriesFragment;
import io.aida.plato.util.Task;

final class FavouritesAction implements Task {
    final FavouritesClickListener listener;

    @Override
    public void execute() {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", MarketplaceNavigationActivity.getLevel(this.listener.activity));
        fragment.setArguments(bundle);
        // The id "favourites" is the key showFragment checks in the fragment map, so a later visit
        // gets the shorter switch delay once that key is present.
        MarketplaceNavigationActivity.showFragmentIn(this.listener.activity, fragment, "favourites", "My Favourites");
    }

    FavouritesAction(FavouritesClickListener listener) {
        this.listener = listener;
    }
}
