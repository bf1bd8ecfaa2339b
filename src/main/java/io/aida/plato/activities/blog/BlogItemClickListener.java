/*
 * Handles a click by passing the adapter's context and level to AccessChecker, along with a
 * BlogLikeTask that toggles the like on this holder's post and reaches the holder and adapter
 * through this listener.
 */
package io.aida.plato.activities.blog;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class BlogItemClickListener implements View.OnClickListener {

    final BlogAdapter.BlogViewHolder parentHolder;
    final BlogAdapter adapter;

    BlogItemClickListener(final BlogAdapter.BlogViewHolder holder, final BlogAdapter adapter) {
        this.parentHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        AccessChecker.checkAccess(
                this.parentHolder.adapter.context,
                this.parentHolder.adapter.level,
                new BlogLikeTask(BlogItemClickListener.this)
        );
    }
}
