/*
 * Sets up the full-screen YouTube player once it is ready, starts the activity's video and
 * attaches the listener that records views and reports errors.
 */
package io.aida.plato.activities.galleries;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import io.aida.plato.util.Toaster;

class FullScreenInitListener implements YouTubePlayer.OnInitializedListener {
    final YouTubeFullScreenPlayerActivity activity;

    FullScreenInitListener(YouTubeFullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.setFullscreen(true);
        // 0 clears every fullscreen control flag.
        youTubePlayer.setFullscreenControlFlags(0);


        // A restored player already holds its video and position, so cueing and playing run only
        // on a fresh start.
        if (!wasRestored) {
            youTubePlayer.cueVideo(activity.videoId);
            youTubePlayer.play();
        }

        youTubePlayer.setPlayerStateChangeListener(new PlayerStateListener(FullScreenInitListener.this));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        String error = youTubeInitializationResult.toString();
        Toaster.show(activity, error);
    }
}
