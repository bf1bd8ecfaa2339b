package io.aida.plato.activities.challenges.puzzle;

import android.view.View;

import io.aida.plato.util.AccessChecker;

/**
 * Each tap runs DeselectPieceTask through AccessChecker.verify with the adapter's context and
 * level instead of acting directly.
 */
class PieceClickListener implements View.OnClickListener {

    final PuzzleAdapter.PieceViewHolder viewHolder;
    final PuzzleAdapter adapter;

    PieceClickListener(PuzzleAdapter.PieceViewHolder viewHolder, PuzzleAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(this.adapter.context, this.adapter.level, new DeselectPieceTask(this));
    }
}
