package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.util.Task;

/**
 * Handles a tap on a piece and does nothing once the answer is complete or while a swap is
 * running. Otherwise the first tap selects a piece and the second swaps it with the selection.
 */
class DeselectPieceTask implements Task {
    final PieceClickListener viewHolder;
    DeselectPieceTask(PieceClickListener pieceClickListener) {
        super();
        this.viewHolder = pieceClickListener;
    }

    @Override
    public void execute() {
        if((this.viewHolder.adapter.completion == null || !this.viewHolder.adapter.completion.isComplete()) && !this.viewHolder.adapter.swapping) {
            if(this.viewHolder.adapter.selectedHolder != null) {
                if(this.viewHolder.adapter.selectedHolder != this.viewHolder.viewHolder) {
                    this.viewHolder.adapter.swapPieces(this.viewHolder.adapter.selectedHolder, this.viewHolder.viewHolder);
                }
                // The selection is cleared after the swap or a repeat tap, so the next tap starts a new pair.
                this.viewHolder.adapter.selectedHolder.clearSelection();
                this.viewHolder.adapter.selectedHolder = null;
            } else {
                this.viewHolder.viewHolder.select();
            }
        }
    }
}
