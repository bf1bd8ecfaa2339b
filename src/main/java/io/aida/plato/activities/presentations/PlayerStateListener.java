package io.aida.plato.activities.presentations;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * Only onVideoEnded() does anything. When the init listener's started flag is false, it advances
 * the fragment to the next slide.
 */
class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {

    final YouTubeInitListener listener;

    PlayerStateListener(YouTubeInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoEnded() {
        if (!listener.started) {
            listener.fragment.goNext();
        }
    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {

    }
}
