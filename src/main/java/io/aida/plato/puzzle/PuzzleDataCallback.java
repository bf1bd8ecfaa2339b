package io.aida.plato.puzzle;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SessionList;

class PuzzleDataCallback extends ResultHandler<SessionList> {

    final PuzzleFragment f;

    PuzzleDataCallback(PuzzleFragment f, BaseStarterFragment fragmentWithColorBar) {
        super(fragmentWithColorBar);
        this.f = f;
    }

    @Override
    public void onResult(boolean success, SessionList data) {
        f.puzzle = data.findById(f.itemId2);
        // Either way setRetryVisible fetches the single puzzle by key. true also switches to the
        // loading overlay, while false leaves the overlays alone.
        if (f.puzzle == null) {
            f.setRetryVisible(true);
        } else {
            f.setupGrid();
            f.setRetryVisible(false);
        }

        // Content is shown even when the puzzle was not found.
        f.showContent();
    }
}
