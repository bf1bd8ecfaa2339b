package io.aida.plato.activities.galleries;

import com.google.android.youtube.player.YouTubePlayer;

import io.aida.plato.util.Toaster;

/**
 * Forwards player events to the full-screen activity: onVideoEnded() records a view and errors show
 * a message. The other callbacks do nothing.
 */
class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
    final FullScreenInitListener link;

    PlayerStateListener(FullScreenInitListener link) {
        this.link = link;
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
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {
        link.activity.recordVideoView();
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        // The error reason is dropped; every error shows the same localized message.
        Toaster.show(link.activity, link.activity.tracker.getString("gallery.message.error"));
    }
}
