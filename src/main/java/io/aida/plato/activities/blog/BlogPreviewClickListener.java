/*
 * Opens the profile of the post's first creator when clicked; if getFirstCreator returns null, the
 * click does nothing.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.model.Attendee;

class BlogPreviewClickListener implements View.OnClickListener {

    final BlogAdapter.BlogViewHolder parentHolder;
    final BlogAdapter adapter;

    BlogPreviewClickListener(final BlogAdapter.BlogViewHolder holder, final BlogAdapter adapter) {
        this.parentHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final Attendee speaker = this.parentHolder.post.getFirstCreator();
        if (speaker != null) {
            this.parentHolder.openUserProfile(speaker);
        }
    }
}
