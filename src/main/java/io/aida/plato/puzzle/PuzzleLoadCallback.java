package io.aida.plato.puzzle;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Puzzle;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

/**
 * Handles the fetch started by PuzzleFragment.setRetryVisible. The overlays are touched only when
 * updateViews is true, and nothing happens at all once the fragment is no longer ready.
 */
class PuzzleLoadCallback extends Callback<String> {

    final PuzzleFragment f;

    final boolean updateViews;

    PuzzleLoadCallback(PuzzleFragment f, boolean updateViews) {
        this.f = f;
        this.updateViews = updateViews;
    }

    @Override
    public void onResult(boolean success, String s) {
        if (success && f.isReady()) {
            Puzzle puzzle = new Puzzle(JsonUtils.parseObject(s));
            // The grid is rebuilt only for a changed puzzle, because setupGrid creates a new
            // adapter and drops the move count and any selection.
            if (!puzzle.equals(f.puzzle)) {
                f.puzzle = puzzle;
                f.setupGrid();
            }
            if (updateViews) {
                f.loadingOverlay.setVisibility(View.GONE);
                f.contentLayout.setVisibility(View.VISIBLE);
            }
        } else if (f.isReady()){
            Toaster.show(f.getActivity(), f.strings.getString("poll.message.error"));

            if (updateViews) {
                f.loadingOverlay.setVisibility(View.GONE);
                f.retryOverlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
