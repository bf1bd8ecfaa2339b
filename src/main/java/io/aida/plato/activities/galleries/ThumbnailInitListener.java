/*
 * Handles one row's YouTube thumbnail view initialization. On success it swaps the holder's loader
 * for the new one, attaches the loaded-listener it was given, and asks for the video of the item
 * the holder currently shows. On failure it shows the adapter's localized error text as a toast.
 */
package io.aida.plato.activities.galleries;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import io.aida.plato.util.Toaster;

class ThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener {
    final YouTubeThumbnailLoader.OnThumbnailLoadedListener loaderListener;
    final YouTubeThumbnailAdapter.ThumbnailViewHolder holder;
    final YouTubeThumbnailAdapter gallery;

    ThumbnailInitListener(YouTubeThumbnailAdapter gallery, final YouTubeThumbnailLoader.OnThumbnailLoadedListener loaderListener, YouTubeThumbnailAdapter.ThumbnailViewHolder holder) {
        this.gallery = gallery;
        this.loaderListener = loaderListener;
        this.holder = holder;
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
        // The row's loader from its previous bind is released before this one takes its place.
        if (holder.loader != null) {
            holder.loader.release();
        }
        // From here the holder owns this loader; the next successful initialization for the same
        // holder releases it.
        holder.loader = loader;
        loader.setOnThumbnailLoadedListener(loaderListener);
        // holder.item is read when the callback fires, so the video requested is the one the
        // holder is bound to at that moment.
        loader.setVideo(holder.item.getVideoId());
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult error) {
        // The message is looked up through the adapter's tracker under "gallery.message.error".
        Toaster.show(gallery.activity, gallery.tracker.getString("gallery.message.error"));
    }
}
