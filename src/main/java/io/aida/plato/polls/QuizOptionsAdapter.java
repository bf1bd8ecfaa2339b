/*
 * Lists the options of one quiz question and records which option the user picked. Each bind
 * resets the row to unchecked, then BindOptionAction marks it from the stored answers when the
 * user is signed in. A tap runs SubmitOptionAction, which saves the choice through answerStore and
 * calls notifyDataSetChanged, so every row binds again with the new choice. The package-visible
 * fields are the state those helper classes read and write.
 */
package io.aida.plato.polls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.QuizResultLoader;
import io.aida.plato.model.Option;
import io.aida.plato.model.Quiz;
import io.aida.plato.model.QuizQuestion;
import io.aida.plato.model.QuizResult;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class QuizOptionsAdapter extends RecyclerView.Adapter<QuizOptionsAdapter.OptionViewHolder> {

    /**
     * Store for this feature's quiz results, shared by binding and by tap handling.
     */
    final QuizResultLoader answerStore;
    private final LayoutInflater inflater;
    /**
     * Checked and unchecked icons tinted for card text, plus highlight copies tinted for text on
     * the secondary colour, used for scoring options on a closed quiz.
     */
    final Bitmap checkedBitmap;
    private final Bitmap uncheckedBitmap;
    final Bitmap checkedHighlightBitmap;
    final Bitmap uncheckedHighlightBitmap;
    private final StringResolver themeHelper;
    /**
     * The last result read or written by BindOptionAction or SubmitOptionAction; null until one of
     * them runs.
     */
    QuizResult answers;
    Quiz quiz;
    QuizQuestion question;
    OrganisationKey session;
    Context context;
    final ThemeStyler styler;

    public QuizOptionsAdapter(Context context, Quiz quiz, QuizQuestion question, OrganisationKey organisationKey, String featureId) {
        this.quiz = quiz;
        this.question = question;
        this.session = organisationKey;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.styler = new ThemeStyler(context, organisationKey);
        this.answerStore = new QuizResultLoader(context, featureId, organisationKey);
        // All four bitmaps are made once per adapter, and showQuestion makes one adapter per
        // question.
        this.checkedBitmap = ImageUtils.tintedBitmap(context, R.drawable.poll_checked, this.styler.textOnCardColor());
        this.uncheckedBitmap = ImageUtils.tintedBitmap(context, R.drawable.poll_unchecked, this.styler.textOnCardColor());
        this.checkedHighlightBitmap = ImageUtils.tintedBitmap(context, R.drawable.poll_checked, this.styler.textOnSecondaryColor());
        this.uncheckedHighlightBitmap = ImageUtils.tintedBitmap(context, R.drawable.poll_unchecked, this.styler.textOnSecondaryColor());
        this.themeHelper = new StringResolver(context, organisationKey);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder viewHolder, int position) {
        // Positions map one to one onto the question's options, as getItemCount returns their
        // count.
        Option option = this.question.getOptions().get(position);
        String title = option.getOption();
        viewHolder.titleText.setText(title);
        viewHolder.option = option;
        // The percentage text and bar are hidden and zeroed on every bind; nothing here fills them
        // in.
        viewHolder.percentageText.setVisibility(View.GONE);
        LayerDrawable layerDrawable = (LayerDrawable) this.context.getResources().getDrawable(R.drawable.progress_bar_selected);
        // Layer 2 of the progress drawable is tinted with the primary colour, so the drawable must
        // have at least three layers.
        layerDrawable.getDrawable(2).setColorFilter(this.styler.primaryColor(), PorterDuff.Mode.SRC_ATOP);
        viewHolder.percentageBar.setProgressDrawable(layerDrawable);
        viewHolder.percentageBar.setProgress(0);
        // Each bind starts from unchecked, because a recycled holder may still show the previous
        // row's checked icon.
        viewHolder.statusImage.setImageBitmap(this.uncheckedBitmap);
        // Every row but the last gets a divider in the card text colour; the last has its divider
        // background removed.
        if (position != this.getItemCount() - 1) {
            viewHolder.dividerView.setBackgroundColor(this.styler.textOnCardColor());
        } else {
            viewHolder.dividerView.setBackground(null);
        }
        // Checked state is applied only for a signed-in session; otherwise rows stay unchecked.
        AccessChecker.runIfSignedIn(this.context, this.session, new BindOptionAction(this, option, viewHolder));
    }

    @Override
    public QuizOptionsAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(this.inflater.inflate(R.layout.quiz_option_card, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.question.getOptions().size();
    }

    /**
     * Inner class, so its click listener and card styling reach the owning adapter.
     */
    public class OptionViewHolder extends BaseViewHolder {

        public final TextView titleText;
        public final TextView percentageText;
        private final ProgressBar percentageBar;
        public final ImageView statusImage;
        final View cardView;
        private final View dividerView;
        /**
         * Set on every bind, so a tap reads the option currently shown rather than the one it was
         * created for.
         */
        public Option option;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(org.rics.india.R.id.title);
            this.percentageText = itemView.findViewById(R.id.percentage_text);
            this.statusImage = itemView.findViewById(R.id.status);
            this.cardView = itemView.findViewById(R.id.card);
            this.dividerView = itemView.findViewById(R.id.divider);
            this.percentageBar = itemView.findViewById(R.id.percentage_bar);
            // One listener per holder, made once here, reads the holder's current option when
            // tapped.
            itemView.setOnClickListener(new OptionClickListener(this, QuizOptionsAdapter.this));
            this.applyCardStyle();
        }

        public void applyCardStyle() {
            QuizOptionsAdapter.this.styler.applyCardAndTexts(this.cardView, Arrays.asList(this.titleText, this.percentageText), new ArrayList<>());
        }
    }
}
