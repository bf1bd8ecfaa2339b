/*
 * Runs once a swap leaves every piece answered: it rebinds every piece, shows the win text and,
 * through AccessChecker, submits the move count with SubmitMovesTask.
 */
package io.aida.plato.puzzle;

import io.aida.plato.util.AccessChecker;

class CompletionRunnable implements Runnable {

    final PieceAdapter adapter;

    CompletionRunnable(PieceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
        adapter.fragment.showWin();
        AccessChecker.checkAccess(adapter.context, adapter.level, new SubmitMovesTask(this));
    }
}
