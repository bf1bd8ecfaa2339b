package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.util.AccessChecker;

/**
 * Runs 500 ms after the solving swap: calls adapter.notifyDataSetChanged(), shows the win state, then submits the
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
        this.adapter.notifyDataSetChanged();
        this.adapter.fragment.showWinState();
        AccessChecker.checkAccess(this.adapter.context,
                this.adapter.level,
                new SubmitResultTask(this));
    }
}
