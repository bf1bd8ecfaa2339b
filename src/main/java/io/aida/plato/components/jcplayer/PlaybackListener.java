/*
 * Callback contract with one method per playback event; each event but the player stopping gets a
 * PlayerStatus holding the current audio.
 */
package io.aida.plato.components.jcplayer;

/**
 * Told of the player's state changes.
 */
public interface PlaybackListener {

    void onAudioChanged(PlayerStatus playerStatus);

    void onPlay(PlayerStatus playerStatus);

    void onPause(PlayerStatus playerStatus);

    void onContinue(PlayerStatus playerStatus);

    void onComplete(PlayerStatus playerStatus);

    void onStop(PlayerStatus playerStatus);

    void onPlayerStop();
}
