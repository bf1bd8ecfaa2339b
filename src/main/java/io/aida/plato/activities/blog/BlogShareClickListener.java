/*
 * Builds a plain-text ACTION_SEND intent carrying only the post's title and lets the user pick the
 * receiving app from a chooser.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.view.View;

/**
 * Shares the title of the holder's blog post.
 */
class BlogShareClickListener implements View.OnClickListener {
    final BlogAdapter.BlogViewHolder parentHolder;
    final BlogAdapter adapter;

    BlogShareClickListener(final BlogAdapter.BlogViewHolder holder, final BlogAdapter adapter) {
        this.parentHolder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        String text = parentHolder.post.getTitle();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // A null chooser title leaves the chooser's heading to the system. The chooser is started
        // from the adapter's context.
        adapter.context.startActivity(Intent.createChooser(sendIntent, null));
    }
}
