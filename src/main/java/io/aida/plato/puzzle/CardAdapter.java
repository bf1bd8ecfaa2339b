/*
 * Binds a SessionList of puzzles to cards in a RecyclerView: each card shows the puzzle title, an
 * optional cover and a status label, and opens the puzzle when tapped. Binding first sets the
 * status from the puzzle's closed flag. It then hands CompletedCheckTask and ClosedCheckTask to
 * AccessChecker, and either task may change that label. The holder's theme is applied once when
 * the holder is created, while the content is set again on each bind.
 */
package io.aida.plato.puzzle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.PuzzleResultRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.feed.ItemListAdapter;
import io.aida.plato.model.Puzzle;
import io.aida.plato.model.SessionList;
import io.aida.plato.util.AccessChecker;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CardAdapter extends ItemListAdapter<Puzzle, CardAdapter.CardHolder> {

    /**
     * The same list is given to the base adapter, and positions in onBindViewHolder index into it.
     */
    private final SessionList sessions;
    /**
     * Package-visible, like featureId and context, because CardClickListener reads them to build
     * the item intent.
     */
    OrganisationKey level;
    String featureId;
    private final LayoutInflater inflater;
    private final ThemeStyler styler;
    final StringResolver strings;

    /**
     * Stored puzzle results for this feature and level; CompletedCheckTask looks a puzzle up here
     * to mark its card completed.
     */
    final PuzzleResultRepository results;
    Context context;

    public CardAdapter(Context context, SessionList sessions, OrganisationKey level, String featureId) {
        super(sessions);
        this.sessions = sessions;
        this.level = level;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.featureId = featureId;
        styler = new ThemeStyler(context, level);
        strings = new StringResolver(context, level);

        results = new PuzzleResultRepository(context, featureId, level);
    }

    @Override
    public void onBindViewHolder(CardHolder viewHolder, int position) {
        // Holders are recycled, so the status label is hidden first; otherwise a closed or
        // completed label from an earlier puzzle would stay on this card.
        viewHolder.status.setVisibility(View.GONE);

        Puzzle puzzle = sessions.get(position);
        String year = puzzle.getTitle();
        viewHolder.title.setText(year);
        // Stored on the holder so CardClickListener opens the puzzle bound now, not the one first
        // shown in this holder.
        viewHolder.puzzle = puzzle;
        if (!puzzle.hasCover()) {
            viewHolder.cover.setVisibility(View.GONE);
        } else {
            viewHolder.cover.setVisibility(View.VISIBLE);
            viewHolder.cover.setCover(puzzle.getCover());
        }
        if (puzzle.isClosed()) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText(strings.getString("puzzles.labels.closed"));
        }

        // CompletedCheckTask shows the completed label when a result is stored; ClosedCheckTask
        // hides the label when the puzzle is not closed.
        AccessChecker.checkAccess(context, level, new CompletedCheckTask(this, puzzle, viewHolder), new ClosedCheckTask(this, puzzle, viewHolder));
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(inflater.inflate(R.layout.puzzle_card, parent, false));
    }

    public class CardHolder extends BaseViewHolder {

        public final TextView title;

        public final TextView status;

        public final View titleCard;

        public final CoverImageView cover;

        public Puzzle puzzle;

        private final View card;

        public CardHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            status = (TextView) itemView.findViewById(R.id.status);
            titleCard = itemView.findViewById(R.id.title_card);
            card = itemView.findViewById(R.id.card);
            cover = (CoverImageView) itemView.findViewById(R.id.cover);

            // The listener keeps this holder, so it reads holder.puzzle at click time.
            itemView.setOnClickListener(new CardClickListener(this, CardAdapter.this));

            applyTheme();
        }

        /**
         * Colours depend only on the level, so this runs once per holder from the constructor
         * rather than on each bind.
         */
        public void applyTheme() {
            styler.applyCardColor(card);
            title.setTextColor(styler.fallbackColor9());
            styler.applyCardAndTexts(status, Arrays.asList(status), new ArrayList<>());

            // A bottom-to-top gradient from fallback colour 3 to fallback colour 4 sits behind the
            // title, with square corners.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[] {styler.fallbackColor3(), styler.fallbackColor4()});
            gd.setCornerRadius(0);

            titleCard.setBackground(gd);
        }

    }
}
