/*
 * Click listener for a card's reply control; tapping it calls openComments on the holder, just as
 * PostActionClickListener does.
 */
package io.aida.plato.activities.forum;

import android.view.View;

class ReplyActionClickListener implements View.OnClickListener {
    final PostCardViewHolder fragment;

    ReplyActionClickListener(PostCardViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openComments();
    }

}
