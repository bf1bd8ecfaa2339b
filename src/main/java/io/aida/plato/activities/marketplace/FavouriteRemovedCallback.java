/*
 * Completion callback for deleting a favourite. On success it toasts the removal and puts the
 * unfilled bookmark bitmap back on the favourite icon. A failure leaves the icon as it was.
 */
package io.aida.plato.activities.marketplace;

import android.widget.ImageView;

import app.ids2.ViewIds;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

public final class FavouriteRemovedCallback extends Callback<String> {
    FavouriteRemovedCallback(FavouriteStatusAction receiver) {
        this.action = receiver;
    }

    final FavouriteStatusAction action;

    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            // The fragment and its bitmaps are reached through the action's click listener, the
            // same chain FavouriteAddedCallback uses.
            Toaster.showSuccess(action.listener.fragment.getActivity(), "Removed from Favourites");
            ((ImageView) action.listener.fragment.findViewCached(ViewIds.favourite)).setImageBitmap(action.listener.fragment.bookmarkBitmap);
        }
    }
}
