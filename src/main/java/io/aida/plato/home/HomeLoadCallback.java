/*
 * Reloads the home feed after a fetch only when the fetch succeeded, the fragment is ready and the
 * result does not equal the fragment's currentFeed; otherwise it does nothing.
 */
package io.aida.plato.home;

import io.aida.plato.api.Callback;
import io.aida.plato.model.FeatureSection;

class HomeLoadCallback extends Callback<FeatureSection> {

    final HomeFragment outer;

    HomeLoadCallback(HomeFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, FeatureSection result) {
        if(success && outer.isReady() && !outer.currentFeed.equals(result)) {
            outer.reloadFeed();
        }
    }
}
