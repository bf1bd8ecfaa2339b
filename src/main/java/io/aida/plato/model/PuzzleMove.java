/*
 * Records a move count for a puzzle, keyed by the puzzle id; moves defaults to -1 when the JSON
 * lacks it.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PuzzleMove extends Item {

    private final String puzzleId;
    private final int moves;

    public PuzzleMove(JSONObject jsonObject) {
        super(jsonObject.toString());
        puzzleId = JsonUtils.getString(jsonObject, "puzzle_id");
        moves = JsonUtils.get(jsonObject, "moves", -1);
    }

    @Override
    public String getKey() {
        return puzzleId;
    }
}
