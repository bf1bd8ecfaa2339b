/*
 * Receives the result of initializing a YouTube player for one video slide. On success it hands
 * the player to the fragment, swaps the image view for the player area, and cues and plays the
 * video unless the player was restored. It then attaches a state listener that can advance to the
 * next slide when the video ends. On failure it shows the result text in a toast.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import io.aida.plato.util.Toaster;

class YouTubeInitListener implements YouTubePlayer.OnInitializedListener {

    final SlidesFragment fragment;
    final String videoId;

    boolean started;

    YouTubeInitListener(SlidesFragment fragment, String videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        fragment.youTubePlayer = youTubePlayer;
        fragment.contentImage.setVisibility(View.GONE);
        fragment.youtubeLayout.setVisibility(View.VISIBLE);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
        if (!wasRestored) {
            youTubePlayer.cueVideo(videoId);
            youTubePlayer.play();
        }
        youTubePlayer.setPlayerStateChangeListener(new PlayerStateListener(this));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        String errorMessage = result.toString();
        Toaster.show(fragment.getActivity(), errorMessage);
    }
}
