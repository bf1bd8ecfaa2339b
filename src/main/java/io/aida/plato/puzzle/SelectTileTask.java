package io.aida.plato.puzzle;

import io.aida.plato.util.Task;

/**
 * The first tap selects a tile, and the second swaps it with the selected one and clears the
 * selection; a second tap on the selected tile only clears it. Taps are ignored once a result
 * exists or during the 500 ms animation window.
 */
class SelectTileTask implements Task {

    final TileClickListener listener;

    SelectTileTask(TileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute() {
        if (listener.adapter.move != null || listener.adapter.animating) {
            return;
        }

        if (listener.adapter.selected != null) {
            PieceAdapter.PieceHolder first = listener.adapter.selected;
            if (first != listener.holder) {
                listener.adapter.swapPieces(first, listener.holder);
            }
            listener.adapter.selected.unselect();
            listener.adapter.selected = null;
        } else {
            listener.holder.select();
        }
    }
}
