/*
 * Marks a card completed. When the adapter's result repository holds a result for the puzzle's id,
 * the status label is shown with the "puzzles.labels.completed" text, replacing any closed text
 * set during binding. With no stored result, the label is left unchanged.
 */
package io.aida.plato.puzzle;

import android.view.View;

import io.aida.plato.model.Puzzle;
import io.aida.plato.util.Task;

class CompletedCheckTask implements Task {

    final Puzzle puzzle;
    final CardAdapter adapter;
    final CardAdapter.CardHolder holder;

    CompletedCheckTask(CardAdapter adapter, Puzzle puzzle, CardAdapter.CardHolder holder) {
        this.adapter = adapter;
        this.puzzle = puzzle;
        this.holder = holder;
    }

    @Override
    public void execute() {
        if (adapter.results.findById(puzzle.getId()) != null) {
            holder.status.setVisibility(View.VISIBLE);
            holder.status.setText(adapter.strings.getString("puzzles.labels.completed"));
        }
    }
}
