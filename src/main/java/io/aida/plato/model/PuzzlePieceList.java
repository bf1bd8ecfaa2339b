/*
 * Builds puzzle pieces from JSON, each tied to the given puzzle, and sorts them into PuzzlePiece's
 * natural order.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class PuzzlePieceList extends ArrayList<PuzzlePiece> {

    public PuzzlePieceList(JSONArray jsonArray, Puzzle puzzle) {
        int l = jsonArray.length();

        for(int i = 0; i < l; ++i) {
            PuzzlePiece piece = new PuzzlePiece(JsonUtils.getJSONObject(jsonArray, i), puzzle);
            add(piece);
        }

        Collections.sort(this);
    }

    /**
     * True only when every piece is in place. An empty list returns true, and the scan stops at
     * the first piece that is not in place.
     */
    public boolean allAnswered() {
        Iterator<PuzzlePiece> iterator = iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isInPlace()) {
                return false;
            }
        }
        return true;
    }
}
