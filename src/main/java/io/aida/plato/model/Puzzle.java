/*
 * Models a picture puzzle read from JSON. It has a grid of width by height, defaulting to 6 by 6,
 * plus a title, description, cover, closed flag, time and its pieces. The pieces are built last,
 * after width is set, because each PuzzlePiece computes its grid index from the puzzle's width
 * during its own construction.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Puzzle extends BaseModel implements Comparable<Puzzle> {

    private final String id;
    private final int width;
    private final int height;
    private final String title;
    private final String description;
    private final StringList cover;
    private final boolean isClosed;
    private final Date time;
    private final PuzzlePieceList pieces;

    public Puzzle(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.id = JsonUtils.getString(jsonObject, "id");
        this.width = JsonUtils.get(jsonObject, "width", 6);
        this.height = JsonUtils.get(jsonObject, "height", 6);
        this.title = JsonUtils.getString(jsonObject, "title");
        this.description = JsonUtils.getString(jsonObject, "description");
        this.cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
        this.isClosed = JsonUtils.get(jsonObject, "is_closed", false);
        this.time = JsonUtils.getDate(jsonObject, "time");
        // This must stay after the width assignment: the pieces call getWidth while being built
        // and would see 0 otherwise.
        this.pieces = new PuzzlePieceList(JsonUtils.getArray(jsonObject, "puzzle_pieces"), this);
    }

    public int getWidth() {
        return width;
    }

    public boolean hasCover() {
        return !cover.isEmpty();
    }

    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public int compareTo(Puzzle another) {
        // Newest first: an earlier time returns 1, so it sorts after later puzzles; equal times
        // return 0.
        return this.time.equals(another.time) ? 0 : this.time.before(another.time) ? 1 : -1;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public StringList getCover() {
        return cover;
    }

    public PuzzlePieceList getPuzzlePieces() {
        return pieces;
    }
}
