/*
 * Orders puzzle pieces by ascending expected index, which PieceSortTask uses to lay out a solved
 * puzzle; for example, pieces expecting 2 and 5 compare as -1, and equal indices compare as 0.
 */
package io.aida.plato.puzzle;

import io.aida.plato.model.PuzzlePiece;

import java.util.Comparator;

class MoveComparator implements Comparator<PuzzlePiece> {

    final PieceSortTask task;

    MoveComparator(PieceSortTask task) {
        this.task = task;
    }

    @Override
    public int compare(PuzzlePiece lhs, PuzzlePiece rhs) {
        if (lhs.getExpectedIndex() == rhs.getExpectedIndex()) {
            return 0;
        } else if (lhs.getExpectedIndex() < rhs.getExpectedIndex()) {
            return -1;
        } else {
            return 1;
        }
    }
}
