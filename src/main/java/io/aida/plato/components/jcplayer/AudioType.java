package io.aida.plato.components.jcplayer;

/**
 * Where a JcAudio's path points: URL is a network address.
 */
public enum AudioType {
    URL
}
