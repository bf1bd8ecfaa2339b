/*
 * Handles a fetch of one puzzle as JSON. On success, the grid is rebuilt only if the parsed puzzle
 * differs from the current one; on failure, an error toast is shown. When updateViews is true, the
 * loading overlay that setRetryVisible showed is replaced by the content, or on failure by the
 * retry overlay. Nothing happens if the fragment is not ready.
 */
package io.aida.plato.puzzle;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Puzzle;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class PuzzleLoadCallback extends Callback<String> {

    final PuzzleFragment fragment;

    final boolean updateViews;

    PuzzleLoadCallback(PuzzleFragment fragment, boolean updateViews) {
        this.fragment = fragment;
        this.updateViews = updateViews;
    }

    @Override
    public void onResult(boolean success, String s) {
        if (success && fragment.isReady()) {
            Puzzle puzzle = new Puzzle(JsonUtils.parseObject(s));
            if (!puzzle.equals(fragment.puzzle)) {
                fragment.puzzle = puzzle;
                fragment.setupGrid();
            }
            if (updateViews) {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.contentLayout.setVisibility(View.VISIBLE);
            }
        } else if (fragment.isReady()){
            Toaster.show(fragment.getActivity(), fragment.strings.getString("poll.message.error"));

            if (updateViews) {
                fragment.loadingOverlay.setVisibility(View.GONE);
                fragment.retryOverlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
