/*
 * Opens the full-screen YouTube player for a tapped thumbnail row. onClick reads the row's item
 * and the adapter's activity, level, feature id and album. It packs them as extras on the intent
 * through IntentBuilder and then starts the activity from the adapter's activity.
 */
package io.aida.plato.activities.galleries;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class PlayClickListener implements View.OnClickListener {
    final YouTubeThumbnailAdapter.ThumbnailViewHolder holder;
    final YouTubeThumbnailAdapter gallery;

    PlayClickListener(YouTubeThumbnailAdapter.ThumbnailViewHolder holder, YouTubeThumbnailAdapter gallery) {
        this.holder = holder;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(gallery.activity, YouTubeFullScreenPlayerActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", gallery.level);
        builder.put("video_id", holder.item.getVideoId());
        builder.put("feature_id", gallery.featureId);
        builder.put("item_id", holder.item.getId());
        builder.put("album_id", gallery.items.getId());
        builder.apply();
        gallery.activity.startActivity(intent);
    }
}
