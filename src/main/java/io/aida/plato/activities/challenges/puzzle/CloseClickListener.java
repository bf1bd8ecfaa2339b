/*
 * Closes the puzzle screen by finishing whichever activity currently hosts the given
 * PuzzleFragment when the view is clicked.
 */
package io.aida.plato.activities.challenges.puzzle;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PuzzleFragment fragment;
    CloseClickListener(PuzzleFragment puzzleFragment) {
        super();
        this.fragment = puzzleFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
