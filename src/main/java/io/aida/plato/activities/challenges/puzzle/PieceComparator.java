/*
 * Orders puzzle pieces by expected index ascending, which puts a completed puzzle's pieces in
 * solved order.
 */
package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.model.PuzzlePiece;

import java.util.Comparator;

class PieceComparator implements Comparator<PuzzlePiece> {
    final SortPiecesTask sorter;
    PieceComparator(SortPiecesTask sortPiecesTask) {
        super();
        this.sorter = sortPiecesTask;
    }

    @Override
    public int compare(PuzzlePiece o1, PuzzlePiece o2) {
        // Comparing rather than subtracting the indexes cannot overflow an int.
        if (o1.getExpectedIndex() == o2.getExpectedIndex()) {
            return 0;
        } else {
            return o1.getExpectedIndex() < o2.getExpectedIndex() ? -1 : 1;
        }
    }
}
