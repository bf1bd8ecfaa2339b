/*
 * Reacts to a row's YouTube thumbnail load. When the thumbnail arrives, it hides the row's
 * progress wheel and makes the thumbnail view, its container and the image view visible. On an
 * error it shows the adapter's localized error toast and changes no visibility.
 */
package io.aida.plato.activities.galleries;

import android.view.View;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import io.aida.plato.util.Toaster;

class ThumbnailLoaderListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener {
    final YouTubeThumbnailAdapter.ThumbnailViewHolder holder;
    final YouTubeThumbnailAdapter gallery;

    ThumbnailLoaderListener(YouTubeThumbnailAdapter gallery, YouTubeThumbnailAdapter.ThumbnailViewHolder holder) {
        this.gallery = gallery;
        this.holder = holder;
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        Toaster.show(gallery.activity, gallery.tracker.getString("gallery.message.error"));
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        // The view passed in is the thumbnail view that loaded, set visible along with the
        // holder's own container and image.
        holder.progressWheel.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        holder.videoContainer.setVisibility(View.VISIBLE);
        holder.videoImageView.setVisibility(View.VISIBLE);

    }
}
