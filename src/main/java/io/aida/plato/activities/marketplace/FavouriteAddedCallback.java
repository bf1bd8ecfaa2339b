/*
 * Completion callback for saving a favourite. On success it switches the company screen's
 * favourite icon to the filled bookmark bitmap and shows a confirmation toast. A failure changes
 * nothing.
 */
package io.aida.plato.activities.marketplace;

import android.widget.ImageView;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

public final class FavouriteAddedCallback extends Callback<String> {
    FavouriteAddedCallback(FavouriteStatusAction receiver) {
        this.action = receiver;
    }

    final FavouriteStatusAction action;

    @Override
    public void onResult(boolean success, String data) {
        // The fragment is reached through the action and the click listener that created it, and
        // the icon is found through the fragment's view cache.
        if (success) {
            ((ImageView) action.listener.fragment.findViewCached(ViewIds.favourite)).setImageBitmap(action.listener.fragment.bookmarkFilledBitmap);
            Toaster.showSuccess(action.listener.fragment.getActivity(), "Marked as Favourite");
        }
    }
}
