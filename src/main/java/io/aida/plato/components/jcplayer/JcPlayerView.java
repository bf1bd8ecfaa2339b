/*
 * Plays a playlist of JcAudio entries through one MediaPlayer at a time and drives a button bar
 * from the same state: the playlist, the current entry, the live player and a paused flag. Buttons
 * route to playAt, play, pause and kill; play either resumes the paused player or releases it and
 * prepares a new one asynchronously. Player callbacks act only if their player is still the held
 * one, so a replaced player cannot start or advance playback. Each change is reported to the
 * registered listeners.
 */
package io.aida.plato.components.jcplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.ThemeStyler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A small audio player bar: previous, play/pause, next and stop buttons with the current title.
 * It plays a playlist with the platform MediaPlayer, moves on to the next entry when one ends,
 * and tells its PlaybackListeners of every change.
 */
public class JcPlayerView extends LinearLayout {

    /**
     * Order here defines previous and next; lookups use indexOf, which matches by reference
     * because JcAudio does not override equals.
     */
    private final List<JcAudio> playlist = new ArrayList<>();
    /**
     * Every notification loops over a copy of this list, so a listener that registers another
     * during a callback does not break the iteration.
     */
    private final List<PlaybackListener> listeners = new ArrayList<>();
    private final TextView titleView;
    private final ImageButton previousButton;
    private final ImageButton playButton;
    private final ImageButton nextButton;
    private final ImageButton stopButton;
    /**
     * The single live player, or null once released; prepared and completion callbacks compare
     * against it.
     */
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    /**
     * True only between pause() and the next play or release; play uses it to resume rather than
     * restart.
     */
    private boolean paused;
    private int notificationIcon;

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        previousButton = button(android.R.drawable.ic_media_previous);
        playButton = button(android.R.drawable.ic_media_play);
        nextButton = button(android.R.drawable.ic_media_next);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        stopButton = button(android.R.drawable.ic_menu_close_clear_cancel);

        addView(previousButton);
        addView(playButton);
        addView(nextButton);
        // Zero width with weight 1 lets the title take whatever space the buttons leave, keeping
        // the stop button at the far end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(stopButton);

        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current entry the index is -1, so previous asks for -2 and is ignored,
                // while next asks for 0 and starts the first entry.
                playAt(currentIndex() - 1);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAt(currentIndex() + 1);
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing has been chosen since the playlist was loaded, so the button does
                // nothing.
                if (currentAudio == null) {
                    return;
                }
                // isPlaying is false while the player is still preparing, so a press then goes to
                // play, which restarts the current entry on a new player.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play(currentAudio);
                }
            }
        });
        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                kill();
            }
        });
    }

    private ImageButton button(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        // A null background leaves only the icon visible.
        button.setBackground(null);
        return button;
    }

    /**
     * Buttons and title take the theme's text-on-card colour.
     */
    public void setTheme(ThemeStyler theme) {
        int color = theme.textOnCardColor();
        titleView.setTextColor(color);
        previousButton.setColorFilter(color);
        playButton.setColorFilter(color);
        nextButton.setColorFilter(color);
        stopButton.setColorFilter(color);
    }

    /**
     * The small icon for a playback notification. The player shows none itself; the icon is kept
     * for the host.
     */
    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    /**
     * Replaces the playlist; entries get their positions in it. Stops what was playing.
     */
    public void initPlaylist(List<JcAudio> audios, Activity activity, OrganisationKey level, String featureId) {
        releasePlayer();
        playlist.clear();
        for (int i = 0; i < audios.size(); i++) {
            JcAudio audio = audios.get(i);
            // The caller's own JcAudio objects are stored and renumbered, e.g. the third entry
            // gets position 2.
            audio.setPosition(i);
            playlist.add(audio);
        }
        // After reloading, the play button does nothing until an entry is played.
        currentAudio = null;
        paused = false;
    }

    public List<JcAudio> getMyPlaylist() {
        // The live list is returned, so changes made through it alter what previous and next
        // reach.
        return playlist;
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    public void addEventListener(PlaybackListener listener) {
        // A listener already present is not added twice, so it is not notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void playAudio(JcAudio audio, Activity activity, OrganisationKey level, String featureId) {
        play(audio);
    }

    /**
     * Plays the audio from its start, or resumes it when it is the paused current one.
     */
    public void play(JcAudio audio) {
        // Resuming needs the same reference, a pause and a surviving player; listeners then get
        // onContinue instead of onAudioChanged and onPlay.
        if (audio == currentAudio && paused && mediaPlayer != null) {
            paused = false;
            mediaPlayer.start();
            playButton.setImageResource(android.R.drawable.ic_media_pause);
            PlayerStatus status = new PlayerStatus(audio);
            for (PlaybackListener listener : new ArrayList<>(listeners)) {
                listener.onContinue(status);
            }
            return;
        }

        // A fresh start: onAudioChanged goes out now, but onPlay only once the new player is
        // prepared.
        releasePlayer();
        currentAudio = audio;
        paused = false;
        titleView.setText(audio.getTitle());
        PlayerStatus status = new PlayerStatus(audio);
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            listener.onAudioChanged(status);
        }

        final MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A callback from a player that has since been replaced or released is dropped.
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                PlayerStatus status = new PlayerStatus(currentAudio);
                for (PlaybackListener listener : new ArrayList<>(listeners)) {
                    listener.onPlay(status);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                PlayerStatus status = new PlayerStatus(currentAudio);
                for (PlaybackListener listener : new ArrayList<>(listeners)) {
                    listener.onComplete(status);
                }
                // In a playlist of three, finishing index 2 gives next 3, which is not below 3, so
                // the player is killed.
                int next = currentIndex() + 1;
                if (next < playlist.size()) {
                    playAt(next);
                } else {
                    kill();
                }
            }
        });
        // Held before setDataSource so that kill in the catch releases this player.
        mediaPlayer = player;
        try {
            player.setDataSource(audio.getPath());
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // currentAudio is already set, so the failed entry is reported through onStop and
            // onPlayerStop.
            kill();
        }
    }

    public void pause() {
        // During preparation isPlaying is false, so pausing then changes nothing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            playButton.setImageResource(android.R.drawable.ic_media_play);
            PlayerStatus status = new PlayerStatus(currentAudio);
            for (PlaybackListener listener : new ArrayList<>(listeners)) {
                listener.onPause(status);
            }
        }
    }

    /**
     * Stops playback and tells the listeners that the player stopped.
     */
    public void kill() {
        // currentAudio is not cleared here, so pressing play afterwards starts this entry again
        // from the beginning.
        JcAudio audio = currentAudio;
        releasePlayer();
        playButton.setImageResource(android.R.drawable.ic_media_play);
        if (audio != null) {
            PlayerStatus status = new PlayerStatus(audio);
            for (PlaybackListener listener : new ArrayList<>(listeners)) {
                listener.onStop(status);
            }
        }
        // Sent even when nothing was current, unlike onStop.
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStop();
        }
    }

    public void enablePrevious() {
        setButtonEnabled(previousButton, true);
    }

    public void disablePrevious() {
        setButtonEnabled(previousButton, false);
    }

    public void enableNext() {
        setButtonEnabled(nextButton, true);
    }

    public void disableNext() {
        setButtonEnabled(nextButton, false);
    }

    private static void setButtonEnabled(ImageButton button, boolean enabled) {
        button.setEnabled(enabled);
        // Disabled buttons are dimmed to 40% opacity as well as ignoring clicks.
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    private int currentIndex() {
        return currentAudio == null ? -1 : playlist.indexOf(currentAudio);
    }

    private void playAt(int index) {
        // Indices outside the playlist, such as -2 or the size, are ignored.
        if (index >= 0 && index < playlist.size()) {
            play(playlist.get(index));
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared so the next play starts a new player rather than trying to resume.
        paused = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching frees the player without notifying listeners, unlike kill.
        releasePlayer();
        super.onDetachedFromWindow();
    }
}
