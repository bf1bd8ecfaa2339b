/*
 * Restores a previously finished puzzle. It loads or creates the stored answer for the task into
 * the adapter and, when that answer is complete, shows the win state and sorts the pieces by
 * expected index into solved order.
 */
package io.aida.plato.activities.challenges.puzzle;

import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.util.Task;

import java.util.Collections;

class SortPiecesTask implements Task {
    final PuzzleAdapter adapter;
    final ChallengeTaskDetails challengeTask;

    SortPiecesTask(PuzzleAdapter puzzleAdapter, ChallengeTaskDetails task) {
        super();
        this.adapter = puzzleAdapter;
        this.challengeTask = task;
    }

    @Override
    public void execute() {
        this.adapter.completion = this.adapter.answerRepository.findOrCreateAnswer(this.challengeTask.getId());
        if(this.adapter.completion != null) {
            if(this.adapter.completion.isComplete()) {
                this.adapter.fragment.showWinState();
                Collections.sort(this.adapter.pieces.getPuzzlePieces(), new PieceComparator(this));
            }
        }
    }
}
