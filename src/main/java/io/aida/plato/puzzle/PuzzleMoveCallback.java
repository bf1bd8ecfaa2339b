/*
 * After the solved result is saved and synced, and while the fragment is still ready, reloads that
 * result into the adapter's move field, which makes SelectTileTask ignore further taps.
 */
package io.aida.plato.puzzle;

import io.aida.plato.api.Callback;

class PuzzleMoveCallback extends Callback<String> {

    final SubmitMovesTask task;

    PuzzleMoveCallback(SubmitMovesTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean success, String data) {

        if (success && task.completion.adapter.fragment.isReady()) {
            task.completion.adapter.move = task.completion.adapter.results.findById(task.completion.adapter.puzzle.getId());
        }
    }
}
