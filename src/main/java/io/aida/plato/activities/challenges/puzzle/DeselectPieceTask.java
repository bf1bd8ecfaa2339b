/*
 * Applies one tap on a puzzle piece. The first tap selects it, a second tap on another piece swaps
 * the two, and a second tap on the same piece only deselects it.
 */
package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.util.Task;

class DeselectPieceTask implements Task {
    final PieceClickListener clickListener;
    DeselectPieceTask(PieceClickListener pieceClickListener) {
        super();
        this.clickListener = pieceClickListener;
    }

    @Override
    public void execute() {
        // Taps are ignored once the stored answer is complete, or during the 500 ms after a swap
        // while swapping is true.
        if((this.clickListener.adapter.completion == null || !this.clickListener.adapter.completion.isComplete()) && !this.clickListener.adapter.swapping) {
            if(this.clickListener.adapter.selectedHolder != null) {
                if(this.clickListener.adapter.selectedHolder != this.clickListener.viewHolder) {
                    this.clickListener.adapter.swapPieces(this.clickListener.adapter.selectedHolder, this.clickListener.viewHolder);
                }
                // The selection is cleared after the swap or a repeat tap, so the next tap starts a new pair.
                this.clickListener.adapter.selectedHolder.clearSelection();
                this.clickListener.adapter.selectedHolder = null;
            } else {
                this.clickListener.viewHolder.select();
            }
        }
    }
}
