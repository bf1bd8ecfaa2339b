package io.aida.plato.components.jcplayer;

/**
 * What the player reports to its listeners: the audio it is on.
 */
public class PlayerStatus {

    private final JcAudio audio;

    PlayerStatus(JcAudio audio) {
        this.audio = audio;
    }

    public JcAudio getAudio() {
        return audio;
    }
}
