package io.aida.plato.puzzle;

import io.aida.plato.model.Puzzle;
import io.aida.plato.util.Task;

import java.util.Collections;

/**
 * Runs from PieceAdapter's constructor under checkAccess. It sorts the puzzle's own piece list in
 * place, so binding shows that order.
 */
class PieceSortTask implements Task {

    final PieceAdapter adapter;

    final Puzzle puzzle;

    PieceSortTask(PieceAdapter adapter, Puzzle puzzle) {
        this.adapter = adapter;
        this.puzzle = puzzle;
    }

    @Override
    public void execute() {
        adapter.move = adapter.results.findById(puzzle.getId());
        // a stored result means the puzzle was already solved: show the win text and the solved order
        if (adapter.move != null) {
            adapter.fragment.showWin();
            Collections.sort(puzzle.getPuzzlePieces(), new MoveComparator(this));
        }
    }
}
