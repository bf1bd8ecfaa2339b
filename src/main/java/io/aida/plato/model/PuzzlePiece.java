/*
 * Represents one puzzle tile with its current grid cell (x, y) and its home cell (realx, realy).
 * Both cells are flattened row by row using the owning puzzle's width, and the piece is in place
 * when the two indexes match.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PuzzlePiece extends BaseModel implements Comparable<PuzzlePiece> {

    private final String id;
    private final String imageUrl;
    private final int realX;
    private final int realY;
    private final int x;
    private final int y;
    /**
     * Public and mutable, unlike the coordinates; compareTo and isInPlace read whatever value it
     * holds at the time.
     */
    public int index;
    private Puzzle puzzle;

    public PuzzlePiece(JSONObject jsonObject, Puzzle puzzle) {
        super(jsonObject.toString());
        this.id = JsonUtils.getString(jsonObject, "id");
        this.imageUrl = JsonUtils.getString(jsonObject, "image_url");
        this.realX = JsonUtils.get(jsonObject, "realx", 0);
        this.realY = JsonUtils.get(jsonObject, "realy", 0);
        this.x = JsonUtils.get(jsonObject, "x", 0);
        this.y = JsonUtils.get(jsonObject, "y", 0);
        // Row-major index: on a width-6 grid, x=2 and y=1 give 6*1+2 = 8.
        this.index = puzzle.getWidth() * this.y + this.x;
        this.puzzle = puzzle;
    }

    @Override
    public int compareTo(PuzzlePiece another) {
        // Sorts pieces by current index, which is reading order across the rows.
        return (this.index == another.index) ? 0: (this.index < another.index ? -1 : 1);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isInPlace() {
        return index == getExpectedIndex();
    }

    public int getExpectedIndex() {
        return puzzle.getWidth() * realY + realX;
    }
}
