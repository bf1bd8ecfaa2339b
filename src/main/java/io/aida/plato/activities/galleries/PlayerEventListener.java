/*
 * Keeps the audio gallery in step with the player. On stop it hides the player and clears the
 * selection. On each audio change it updates the previous and next buttons and selects the gallery
 * item whose id matches the new audio. Other playback events are ignored.
 */
package io.aida.plato.activities.galleries;

import android.view.View;

import io.aida.plato.components.jcplayer.PlaybackListener;
import io.aida.plato.components.jcplayer.PlayerStatus;
import io.aida.plato.model.ContentItem;
import io.aida.plato.util.collections.CollectionUtils;

class PlayerEventListener implements PlaybackListener {

    final PlayButtonClickListener listener;

    PlayerEventListener(PlayButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerStop() {
        listener.holder.adapter.playerView.setVisibility(View.GONE);
        listener.holder.select(null);
    }

    @Override
    public void onAudioChanged(PlayerStatus playerStatus) {
        // Example: with five items, position 0 disables Previous and position 4 disables Next,
        // while positions 1 to 3 enable both.
        if (playerStatus.getAudio().getPosition() == 0) {
            listener.holder.adapter.playerView.disablePrevious();
        } else {
            listener.holder.adapter.playerView.enablePrevious();
        }

        if (playerStatus.getAudio().getPosition() == listener.holder.adapter.items.size() - 1) {
            listener.holder.adapter.playerView.disableNext();
        } else {
            listener.holder.adapter.playerView.enableNext();
        }

        // The search covers gallery.getItems(), while the bounds above use the adapter's current
        // item list.
        ContentItem item =
                CollectionUtils.find(listener.holder.adapter.gallery.getItems(),
                        new CurrentAudioMatcher(this,playerStatus));

        if (item != null) {
            listener.holder.select(item);
        }
    }

    @Override
    public void onPlay(PlayerStatus playerStatus) {
    }

    @Override
    public void onPause(PlayerStatus playerStatus) {
    }

    @Override
    public void onContinue(PlayerStatus playerStatus) {
    }

    @Override
    public void onComplete(PlayerStatus playerStatus) {
    }

    @Override
    public void onStop(PlayerStatus playerStatus) {
    }


}
