/*
 * Routes each tap on a piece through AccessChecker, giving it a SelectTileTask that holds this
 * listener so the task can reach the tapped holder and its adapter.
 */
package io.aida.plato.puzzle;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class TileClickListener implements View.OnClickListener {

    final PieceAdapter.PieceHolder holder;
    final PieceAdapter adapter;

    TileClickListener(PieceAdapter.PieceHolder holder, PieceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(adapter.context, adapter.level, new SelectTileTask(this));
    }
}
