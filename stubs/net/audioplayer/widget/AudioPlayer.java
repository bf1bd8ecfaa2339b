// Stand-in for an unidentified audio player library (obfuscated in the code as o.a.a, not served here); not
// the real library. Plays one audio Uri with android.media.MediaPlayer and shows a play/pause button and a
// seek bar in a container view.
package net.audioplayer.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.IOException;

public class AudioPlayer {

    private static final long PROGRESS_MILLIS = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private ViewGroup container;
    private LinearLayout controls;
    private ImageButton playButton;
    private SeekBar seekBar;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && seekBar != null) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                if (mediaPlayer.isPlaying()) {
                    handler.postDelayed(this, PROGRESS_MILLIS);
                }
            }
        }
    };

    /** Loads the audio. A file that cannot be read leaves the player silent (logged), with its controls disabled. */
    public void prepare(Context context, Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            prepared = true;
        } catch (IOException | RuntimeException e) {
            Log.w("AudioPlayer", "cannot play " + uri, e);
            prepared = false;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.seekTo(0);
                updateControls();
            }
        });
        updateControls();
    }

    /** Adds the play/pause button and seek bar to the container. */
    public void attachUi(ViewGroup container, LayoutInflater inflater) {
        detachUi();
        Context context = inflater.getContext();
        this.container = container;
        controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        playButton = new ImageButton(context);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stop();
                } else {
                    play();
                }
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int position, boolean fromUser) {
                if (fromUser && mediaPlayer != null && prepared) {
                    mediaPlayer.seekTo(position);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        barParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        controls.addView(playButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        controls.addView(seekBar, barParams);
        container.addView(controls, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateControls();
    }

    public void play() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            handler.post(progress);
        }
        updateControls();
    }

    /** Pauses; play() goes on from the same place. */
    public void stop() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progress);
        updateControls();
    }

    /** Frees the media player and takes the controls out of their container. */
    public void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        detachUi();
    }

    private void detachUi() {
        if (container != null && controls != null) {
            container.removeView(controls);
        }
        container = null;
        controls = null;
        playButton = null;
        seekBar = null;
    }

    private void updateControls() {
        if (playButton == null) {
            return;
        }
        boolean playing = mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setEnabled(prepared);
        seekBar.setEnabled(prepared);
        if (prepared) {
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
        }
    }
}
