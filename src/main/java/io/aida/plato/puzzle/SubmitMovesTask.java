/*
 * Records a finished puzzle unless it is closed. It builds a result from the puzzle id and the
 * adapter's swap count, saves and syncs it through the result repository, and posts a "Puzzle"
 * ContentEvent carrying the puzzle's string form. For example, a puzzle solved in 7 swaps stores
 * "moves" as 7.
 */
package io.aida.plato.puzzle;

import io.aida.plato.model.PuzzleMove;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.activities.posts.ContentEvent;

import de.greenrobot.event.EventBus;

class SubmitMovesTask implements Task {

    final CompletionRunnable completion;

    SubmitMovesTask(CompletionRunnable completion) {
        this.completion = completion;
    }

    @Override
    public void execute() {
        if (!completion.adapter.puzzle.isClosed()) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("puzzle_id", completion.adapter.puzzle.getId());
            builder.put("moves", completion.adapter.moveCount);

            PuzzleMove move = new PuzzleMove(builder.build());
            completion.adapter.results.saveAndSync(move, new PuzzleMoveCallback(this));

            // let the challenge list refresh this puzzle's card
            EventBus.getDefault().post(new ContentEvent(completion.adapter.puzzle.toString(), "Puzzle"));
        }
    }
}
