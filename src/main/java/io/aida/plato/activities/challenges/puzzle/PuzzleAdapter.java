/*
 * Drives the puzzle grid: each piece of the task's Puzzle fills one cell with its image and index
 * label, and taps pass through PieceClickListener and DeselectPieceTask into swapPieces. Those
 * helpers read and write this adapter's fields directly, sharing the selection, stored answer,
 * move count and swapping flag. A swap that leaves every piece answered schedules
 * CompletePuzzleRunnable, which shows the win state and submits the result.
 */
package io.aida.plato.activities.challenges.puzzle;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.model.Puzzle;
import io.aida.plato.model.PuzzlePiece;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.selection.Selectable;
import io.aida.plato.util.selection.SelectableHolder;

import java.util.Collections;

import org.rics.india.R;

public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PieceViewHolder> implements Selectable {

    private final LayoutInflater inflater;

    private final ThemeStyler styler;
    private final StringResolver strings;

    /**
     * Only one holder is selected at a time; select sets it and clearSelection clears it.
     */
    PuzzleAdapter.PieceViewHolder selectedHolder;
    final PuzzleFragment fragment;
    final ChallengeTaskRepository answerRepository;
    /**
     * Null until SortPiecesTask runs; once it holds a complete answer, taps are ignored and
     * onBindViewHolder changes cell margins.
     */
    ChallengeSubmission completion;
    ChallengeTaskDetails challengeTask;
    OrganisationKey level;
    Context context;
    Puzzle pieces;
    /**
     * Incremented once per swap and sent as moves by SubmitResultTask.
     */
    int moveCount = 0;
    /**
     * True from a swap's start until 500 ms later, so taps in that window are ignored.
     */
    boolean swapping = false;

    public PuzzleAdapter(Context context, ChallengeTaskDetails challengeTask, OrganisationKey level, String featureId, String identity, PuzzleFragment fragment) {
        this.challengeTask = challengeTask;
        this.pieces = challengeTask.getPuzzle();
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.styler = new ThemeStyler(context, level);
        this.answerRepository = new ChallengeTaskRepository(context, featureId, identity, level);
        this.fragment = fragment;
        // SortPiecesTask is passed to AccessChecker.runIfSignedIn; when it runs it fills
        // completion and may show the win state and reorder the pieces.
        AccessChecker.runIfSignedIn(context, level, new SortPiecesTask(this, challengeTask));
        this.strings = new StringResolver(context, level);
    }

    @Override
    public PuzzleAdapter.PieceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PuzzleAdapter.PieceViewHolder(this.inflater.inflate(R.layout.puzzle_piece, parent, false));
    }

    @Override
    public void onBindViewHolder(PieceViewHolder holder, int position) {
        // Reached only with a complete answer; each cell's image gets a 1 px top and bottom
        // margin.
        if (!(this.completion == null || !this.completion.isComplete())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.image.getLayoutParams());
            params.setMargins(0, 1, 0, 1);
            holder.image.setLayoutParams(params);
        }
        holder.piece = this.pieces.getPuzzlePieces().get(position);
        Picasso.get().load(holder.piece.getImageUrl()).into(holder.image);
        holder.label.setText(String.valueOf(holder.piece.index));
    }

    @Override
    public int getItemCount() {
        return this.pieces.getPuzzlePieces().size();
    }

    void swapPieces(PuzzleAdapter.PieceViewHolder holderA, PuzzleAdapter.PieceViewHolder holderB) {
        this.swapping = true;
        int positionA = holderA.getAdapterPosition();
        int positionB = holderB.getAdapterPosition();
        // Each piece takes the other's index, then the list is re-sorted by PuzzlePiece's own
        // ordering.
        this.pieces.getPuzzlePieces().get(positionA).index = positionB;
        this.pieces.getPuzzlePieces().get(positionB).index = positionA;
        Collections.sort(this.pieces.getPuzzlePieces());
        // One move from A to B shifts every cell between them by one place; the loops below walk
        // B's old view back to A, so the net effect is a swap.
        this.notifyItemMoved(positionA, positionB);
        ++this.moveCount;
        int count;
        int i;
        if (positionA < positionB) {
            count = positionB - positionA + 1;
            this.notifyItemRangeChanged(positionA, count);
            // For A=1 and B=4 this issues move(3,2) and move(2,1), carrying the former cell 4, now
            // at 3, to position 1.
            for (i = positionB - 1; i > positionA; --i) {
                this.notifyItemMoved(i, i - 1);
            }
        } else {
            count = positionA - positionB + 1;
            this.notifyItemRangeChanged(positionB, count);
            for (i = positionB + 1; i < positionA; ++i) {
                this.notifyItemMoved(i, i + 1);
            }
        }
        // The check runs on the list after sorting; if it is true, CompletePuzzleRunnable runs 500
        // ms later on this thread's Looper.
        if (this.pieces.getPuzzlePieces().allAnswered()) {
            (new Handler()).postDelayed(new CompletePuzzleRunnable(this), 500L);
        }
        (new Handler()).postDelayed(() -> swapping = false, 500L);
    }

    /**
     * Holds one cell's image, index label and bound piece; each holder gets its own
     * PieceClickListener.
     */
    public class PieceViewHolder extends BaseViewHolder implements SelectableHolder {

        public final ImageView image;
        public final TextView label;
        public PuzzlePiece piece;

        public PieceViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.item);
            this.label = (TextView) view.findViewById(org.rics.india.R.id.text);
            this.setup();
            view.setOnClickListener(new PieceClickListener(this, PuzzleAdapter.this));
        }

        public void setup() {

        }

        /**
         * Clearing drops the adapter's selection and sets the item view back to full alpha.
         */
        public void clearSelection() {
            PuzzleAdapter.this.selectedHolder = null;
            this.itemView.setAlpha(1);
        }

        /**
         * Marks this holder as the adapter's single selection and sets the item view to alpha 0.5.
         */
        public void select() {
            PuzzleAdapter.this.selectedHolder = this;
            this.itemView.setAlpha(.5f);
        }
    }
}
