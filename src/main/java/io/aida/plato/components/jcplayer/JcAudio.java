package io.aida.plato.components.jcplayer;

/**
 * One playlist entry: a title, the path to play, its origin and the caller's id. The position is
 * its index in the player's playlist, set when the playlist is loaded.
 */
public class JcAudio {

    private final String title;
    private final String path;
    private final AudioType origin;
    private final String id;
    private int position;

    public JcAudio(String title, String path, AudioType origin, String id) {
        this.title = title;
        this.path = path;
        this.origin = origin;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public AudioType getOrigin() {
        return origin;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
