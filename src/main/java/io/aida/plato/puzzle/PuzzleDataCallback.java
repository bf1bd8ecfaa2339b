/*
 * Picks this fragment's puzzle out of the loaded list by itemId2. If it is missing,
 * setRetryVisible(true) shows loading and fetches it by key. Otherwise the grid is built at once,
 * and setRetryVisible(false) still refetches the puzzle quietly.
 */
package io.aida.plato.puzzle;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SessionList;

class PuzzleDataCallback extends ResultHandler<SessionList> {

    final PuzzleFragment fragment;

    PuzzleDataCallback(PuzzleFragment fragment, BaseStarterFragment fragmentWithColorBar) {
        super(fragmentWithColorBar);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList data) {
        fragment.puzzle = data.findById(fragment.itemId2);
        if (fragment.puzzle == null) {
            fragment.setRetryVisible(true);
        } else {
            fragment.setupGrid();
            fragment.setRetryVisible(false);
        }

        fragment.showContent();
    }
}
