/*
 * Receives the likes fetched by LikesFragment.reload. It reveals the list and renders the likes
 * only when the fetch succeeded and the fragment reports ready.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.AttendeeArrayList;

class LikesCallback extends Callback<AttendeeArrayList> {
    final LikesFragment owner;

    LikesCallback(LikesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, AttendeeArrayList likes) {
        // On failure, or when the fragment is not ready, the result is dropped and the overlay
        // stays up.
        if (success && owner.isReady()) {
            owner.list.setVisibility(View.VISIBLE);
            owner.overlay.setVisibility(View.GONE);
            owner.showLikes(likes);
        }
    }
}
