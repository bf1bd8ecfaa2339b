/*
 * Shows loaded comments once they arrive. Only on success, and while the fragment is ready, does
 * it reveal the comment list, hide the overlay and pass the comments to showComments; a failure
 * leaves the overlay up.
 */
package io.aida.plato.activities.forum;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CommentList;

class OverlayPostsCallback extends Callback<CommentList> {

    final PostCommentsFragment fragment;

    OverlayPostsCallback(PostCommentsFragment owner) {
        fragment = owner;
    }

    @Override
    public void onResult(boolean success, CommentList comments) {
        if (success && this.fragment.isReady()) {
            this.fragment.commentsList.setVisibility(View.VISIBLE);
            this.fragment.overlay.setVisibility(View.GONE);
            this.fragment.showComments(comments);
        }
    }
}
