/*
 * Starts playback of an audio gallery when a play button is tapped. It shows the player, resumes
 * any current audio, makes the tapped item's group the adapter's item list and maps it to a
 * playlist. It then plays the playlist's first entry, marks the item selected and registers a
 * PlayerEventListener to follow later changes. Nothing happens when the adapter has no player
 * view.
 */
package io.aida.plato.activities.galleries;

import android.view.View;

import io.aida.plato.components.jcplayer.JcAudio;
import io.aida.plato.util.collections.CollectionUtils;

import java.util.List;

class PlayButtonClickListener implements View.OnClickListener {

    final GalleryAdapter.AudioViewHolder holder;
    final GalleryAdapter adapter;

    PlayButtonClickListener(GalleryAdapter.AudioViewHolder holder, GalleryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.playerView != null) {

            holder.adapter.playerView.setVisibility(View.VISIBLE);

            try {
                JcAudio currentJcAudio = holder.adapter.playerView.getCurrentAudio();
                if (currentJcAudio != null) {
                    holder.adapter.playerView.play(currentJcAudio);
                }
            } catch (Exception e) {
            }

            // Stored on the adapter because PlayerEventListener reads its size to decide when Next
            // is disabled.
            holder.adapter.items = holder.adapter.gallery.getItemsFor(holder.item);

            List<JcAudio> playlist =
                    (List<JcAudio>) (Object) CollectionUtils.map(holder.adapter.items,
                            new PlaylistMapper(this));

            holder.adapter.playerView.initPlaylist(playlist, holder.adapter.activity,
                    holder.adapter.session, holder.adapter.featureId);

            holder.adapter.playerView.playAudio(holder.adapter.playerView.getMyPlaylist().get(0),
                    holder.adapter.activity, holder.adapter.session, holder.adapter.featureId);

            holder.select(holder.item);
            holder.adapter.playerView.addEventListener(new PlayerEventListener(this));
        }
    }
}
