/*
 * Handles a reload started from onShow or pull-to-refresh. It first calls the completion handler,
 * whether or not the load succeeded. Then, on success, it rebuilds the list only when the fragment
 * is ready and the result differs from the sponsors on screen.
 */
package io.aida.plato.activities.sponsors;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SponsorCategoryList;

class SponsorsRefreshCallback extends Callback<SponsorCategoryList> {
    final RefreshCompleteHandler callback;

    final SponsorsFragment fragment;

    SponsorsRefreshCallback(SponsorsFragment fragment, RefreshCompleteHandler callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, SponsorCategoryList remoteResults) {
        if (callback != null) {
            callback.onComplete();
        }
        // Rebind only when the fragment is ready and the loaded data differs from what is shown.
        if (success && fragment.isReady() && !fragment.sponsors.equals(remoteResults)) {
            // For example, a successful load with equal data leaves the list untouched. Different
            // data is stored, loadSponsors() loads again, and SponsorsLoadCallback then replaces
            // sponsors with that second result.
            fragment.sponsors = remoteResults;
            fragment.loadSponsors();
        }
    }
}
