/*
 * Click listener that opens the comments for a card's post, the same as ReplyActionClickListener.
 */
package io.aida.plato.activities.forum;

import android.view.View;

class PostActionClickListener implements View.OnClickListener {
    final PostCardViewHolder fragment;

    PostActionClickListener(PostCardViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openComments();
    }
}
