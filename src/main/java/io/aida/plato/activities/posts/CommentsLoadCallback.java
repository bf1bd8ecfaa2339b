/*
 * Shows a loaded CommentList in CommentsFragment, but only when the load succeeded and the
 * fragment is ready. Otherwise the list and overlay keep their current visibility.
 */
package io.aida.plato.activities.posts;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CommentList;

class CommentsLoadCallback extends Callback<CommentList> {
    final CommentsFragment outer;

    CommentsLoadCallback(CommentsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, CommentList pagedCollection) {
        if (success && outer.isReady()) {
            outer.list.setVisibility(View.VISIBLE);
            outer.overlay.setVisibility(View.GONE);
            outer.showComments(pagedCollection);
        }
    }
}
