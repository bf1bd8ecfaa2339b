package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.UserList3;

class LikesCallback extends Callback<UserList3> {
    final LikesFragment owner;

    LikesCallback(LikesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, UserList3 likes) {
        // Results are dropped when the fragment is not ready. After a failure the loading overlay
        // stays visible.
        if (success && owner.isReady()) {
            owner.list.setVisibility(View.VISIBLE);
            owner.overlay.setVisibility(View.GONE);
            owner.showLikes(likes);
        }
    }
}
