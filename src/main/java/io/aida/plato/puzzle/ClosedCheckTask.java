/*
 * Hides a card's status label when its puzzle is not closed; CardAdapter passes this task to
 * AccessChecker as the second task, and a closed puzzle leaves the label as binding set it.
 */
package io.aida.plato.puzzle;

import android.view.View;

import io.aida.plato.model.Puzzle;
import io.aida.plato.util.Task;

class ClosedCheckTask implements Task {

    final Puzzle puzzle;
    final CardAdapter adapter;
    final CardAdapter.CardHolder holder;

    ClosedCheckTask(CardAdapter adapter, Puzzle puzzle, CardAdapter.CardHolder holder) {
        this.adapter = adapter;
        this.puzzle = puzzle;
        this.holder = holder;
    }

    @Override
    public void execute() {
        if (!puzzle.isClosed()) {
            holder.status.setVisibility(View.GONE);
        }
    }
}
