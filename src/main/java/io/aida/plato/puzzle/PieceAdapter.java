/*
 * Drives the puzzle grid: each cell shows a piece image and its current index, and tapping two
 * cells swaps them. Taps go through TileClickListener and SelectTileTask, which read the shared
 * selected holder, the animating flag and move. swapPieces updates the indices, counts the move
 * and, once every piece is answered, posts CompletionRunnable. When a stored result exists,
 * PieceSortTask sets move at construction and orders the pieces by expected index, and after that
 * no swaps are allowed.
 */
package io.aida.plato.puzzle;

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
import io.aida.plato.api.PuzzleResultRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Puzzle;
import io.aida.plato.model.PuzzleMove;
import io.aida.plato.model.PuzzlePiece;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.selection.Selectable;
import io.aida.plato.util.selection.SelectableHolder;

import java.util.Collections;

import org.rics.india.R;

public class PieceAdapter extends RecyclerView.Adapter<PieceAdapter.PieceHolder> implements Selectable {

    Puzzle puzzle;
    OrganisationKey level;
    private final LayoutInflater inflater;
    Context context;
    final PuzzleResultRepository results;
    private final ThemeStyler styler;
    private final StringResolver strings;

    /**
     * The stored result for this puzzle, or null while it is unsolved; when it is non-null,
     * SelectTileTask ignores taps and onBindViewHolder changes the image margins.
     */
    PuzzleMove move;
    /**
     * The number of swaps made during this adapter's lifetime, sent as "moves" by SubmitMovesTask.
     */
    int moveCount = 0;
    /**
     * The holder chosen by the first tap, or null; select and unselect set and clear it.
     */
    PieceHolder selected;
    final PuzzleFragment fragment;
    /**
     * True for 500 ms after each swap, so SelectTileTask ignores taps while the moves animate.
     */
    boolean animating = false;

    public PieceAdapter(Context context, Puzzle puzzle, OrganisationKey level, String featureId, PuzzleFragment fragment) {
        this.puzzle = puzzle;
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        styler = new ThemeStyler(context, level);
        results = new PuzzleResultRepository(context, featureId, level);
        this.fragment = fragment;
        // PieceSortTask looks up the stored result and, if one is found, shows the win text and
        // sorts the pieces by expected index.
        AccessChecker.checkAccess(context, level, new PieceSortTask(this, puzzle));
        strings = new StringResolver(context, level);
    }

    @Override
    public PieceAdapter.PieceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PieceHolder(inflater.inflate(R.layout.puzzle_piece, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PieceAdapter.PieceHolder pieceHolder, int i) {
        if (move != null) {
            // Only for a solved puzzle: gives each image a 1-pixel top and bottom margin and keeps
            // the side margins at 0.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceHolder.image.getLayoutParams());
            params.setMargins(0,1,0,1);
            pieceHolder.image.setLayoutParams(params);
        }
        pieceHolder.piece = puzzle.getPuzzlePieces().get(i);
        Picasso.get().load(pieceHolder.piece.getImageUrl()).into(pieceHolder.image);
        // The label shows the piece's current index, which swapPieces changes.
        pieceHolder.label.setText(String.valueOf(pieceHolder.piece.index));
    }

    @Override
    public int getItemCount() {
        return puzzle.getPuzzlePieces().size();
    }

    public class PieceHolder extends BaseViewHolder implements SelectableHolder {
        public final ImageView image;
        public final TextView label;
        public PuzzlePiece piece;

        public PieceHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item);
            label = (TextView) itemView.findViewById(org.rics.india.R.id.text);
            initViews();

            itemView.setOnClickListener(new TileClickListener(this, PieceAdapter.this));
        }

        public void unselect() {
            // This writes the adapter's shared field, so only one holder is recorded as selected
            // at a time.
            selected = null;
            itemView.setAlpha(1.0f);
        }

        public void select() {
            selected = this;
            itemView.setAlpha(.5f);
        }

        public void initViews() {
        }
    }

    /**
     * Swaps the two pieces' indices, re-sorts the list by them and counts one move.
     */
    void swapPieces(PieceAdapter.PieceHolder first, PieceAdapter.PieceHolder second) {
        // Set before any change so that taps arriving during the update are ignored; the delayed
        // task at the end resets it.
        animating = true;
        // Adapter positions double as piece indices here: the piece at position one gets index
        // two, and the piece at two gets index one.
        int one = first.getAdapterPosition();
        int two = second.getAdapterPosition();
        puzzle.getPuzzlePieces().get(one).index = two;
        puzzle.getPuzzlePieces().get(two).index = one;
        Collections.sort(puzzle.getPuzzlePieces());
        // swap
        notifyItemMoved(one, two);
        moveCount++;

        // shift the rest
        if (one < two) {
            // Example: one=1 and two=4 refreshes 4 items at positions 1 to 4, then moves 3 to 2
            // and 2 to 1.
            notifyItemRangeChanged(one, two - one + 1);
            for (int i = two - 1; i > one; i--) {
                notifyItemMoved(i, i - 1);
            }
        } else {
            // Mirror case: one=4 and two=1 refreshes positions 1 to 4, then moves 2 to 3 and 3 to
            // 4.
            notifyItemRangeChanged(two, one - two + 1);
            for (int i = two + 1; i < one; i++) {
                notifyItemMoved(i, i + 1);
            }
        }

        // Checked after every swap; the win is posted with the same 500 ms delay as the reset of
        // animating.
        if (puzzle.getPuzzlePieces().allAnswered()) {
            new Handler().postDelayed(new CompletionRunnable(this), 500);
        }
        new Handler().postDelayed(() -> animating = false, 500);
    }
}
