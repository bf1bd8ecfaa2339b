/*
 * Builds a plain-text share of a YouTube link for the holder's current item and opens the system
 * chooser from the adapter's activity.
 */
package io.aida.plato.activities.galleries;

import android.content.Intent;
import android.view.View;

/**
 * Shares the tapped row's video as its YouTube watch link, with the item title as subject.
 */
class ShareClickListener implements View.OnClickListener {
    final YouTubeThumbnailAdapter.ThumbnailViewHolder holder;
    final YouTubeThumbnailAdapter gallery;

    ShareClickListener(YouTubeThumbnailAdapter.ThumbnailViewHolder holder, YouTubeThumbnailAdapter gallery) {
        this.holder = holder;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The item is read from the holder at click time, so a recycled holder shares the item it
        // is bound to now.
        share.putExtra(Intent.EXTRA_SUBJECT, holder.item.getTitle());
        share.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + holder.item.getVideoId());
        gallery.activity.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
