package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.util.AccessChecker;

/**
 * Runs 500 ms after the solving swap: calls adapter.c(), shows the win state, then submits the
 * result through AccessChecker.
 */
class CompletePuzzleRunnable implements Runnable {
    final PuzzleAdapter adapter;

    CompletePuzzleRunnable(PuzzleAdapter puzzleAdapter) {
        super();
        this.adapter = puzzleAdapter;
    }

    @Override
    public void run() {
        this.adapter.c();
        this.adapter.fragment.showWinState();
        AccessChecker.checkAccess(this.adapter.context,
                this.adapter.callback,
                new SubmitResultTask(this));
    }
}
