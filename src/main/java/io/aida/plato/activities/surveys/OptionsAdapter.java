/*
 * Lists the answer options of one survey question in a RecyclerView and draws which ones are
 * chosen. Each bind asks isSelected, which reads the chosen ids from one of two places: the
 * in-memory selections map for anonymous surveys, or the answer sheet in the local AnswerStore for
 * the rest. Option taps go to an OptionClickListener, which updates one of those sources and then
 * triggers notifyDataSetChanged, so the icons are redrawn from the stored state. Checkbox icons
 * mark multi-select questions and radio icons mark single-select ones. Image-choice options swap
 * the text card for an image tile whose card color marks the choice.
 */
package io.aida.plato.activities.surveys;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.AnswerOption;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.rics.india.R;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    private final LayoutInflater inflater;
    private String featureId;
    /**
     * Package-visible so that OptionClickListener and SaveOptionCallback can read the survey,
     * session, context and question directly.
     */
    PagedSurvey survey;
    OrganisationKey session;
    Context context;

    /**
     * Similar to the survey answer, but used for anonymous surveys.
     */
    HashMap<String, ArrayList<String>> selections = new HashMap<>();


    SurveyQuestion question;
    private final ThemeStyler theme;
    /**
     * SaveOptionCallback writes the updated answer sheet through this store. currentAnswer reads
     * through a separate store built with the same feature and session.
     */
    final AnswerStore answerStore;
    /**
     * The icons are tinted once in the constructor with the theme's text-on-card color, then
     * reused on every bind.
     */
    private final Bitmap checkedIcon;
    private final Bitmap uncheckedIcon;
    private final Bitmap radioCheckedIcon;
    private final Bitmap radioUncheckedIcon;


    /**
     * Load the current answer for the survey.
     */
    final SurveyAnswerSheet currentAnswer() {
        // Anonymous surveys get a fresh empty sheet, so their selections come from the in-memory
        // map instead.
        if (this.survey.isAnonymous()) {
            // Answers are in-memory only.
            return SurveyAnswerSheet.createEmpty(this.survey.getSurveyId());
        }
        // Each call reads the store again, so a bind that follows SaveOptionCallback sees the
        // saved choice.
        final AnswerStore answerStore = new AnswerStore(this.context, this.featureId, this.session);
        return answerStore.findOrCreate(this.survey.getSurveyId());
    }


    @Override
    public void onBindViewHolder(final OptionViewHolder holder, final int position) {
        // Holders are recycled, so the visibility of both the card and the image tile is reset
        // before the question type decides which one shows.
        holder.cardView.setVisibility(View.VISIBLE);
        holder.imageOption.setVisibility(View.GONE);
        AnswerOption optionRS = this.question.getOptions().get(position);
        // The first option has no divider above it.
        if (0 == position) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.titleText.setText(optionRS.getText());
        // The holder keeps the bound option so that its click listener knows which id was tapped.
        holder.option = optionRS;
        if (this.question.isMultiSelect()) {
            holder.statusIcon.setImageBitmap(this.uncheckedIcon);
            if (this.isSelected(optionRS)) {
                // The adapter will refresh the icon based on the membership of the current answer.
                holder.statusIcon.setImageBitmap(this.checkedIcon);
            } else {
                holder.statusIcon.setImageBitmap(this.uncheckedIcon);
            }
        } else if (question.isSingleSelect()) {
            holder.statusIcon.setImageBitmap(this.radioUncheckedIcon);

            if (this.isSelected(optionRS)) {
                holder.statusIcon.setImageBitmap(this.radioCheckedIcon);
            } else {
                holder.statusIcon.setImageBitmap(this.radioUncheckedIcon);
            }
        } else if (question.isImageChoice()) {
            // Image-choice options hide the text card and the divider. A chosen tile gets the
            // primary card color instead of a status icon.
            holder.divider.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.GONE);
            holder.imageOption.setVisibility(View.VISIBLE);

            Picasso.get().load(optionRS.getImageUrl()).into(holder.image);

            if (this.isSelected(optionRS)) {
                this.theme.applyPrimaryCardColor(holder.imageOption);
            } else {
                this.theme.applyCardColor(holder.imageOption);
            }
        }

    }


    @Override
    public OptionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the view itself.
        final View view = this.inflater.inflate(R.layout.survey_option_card, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * Check if the current option is selected.
     *
     * @param currentOption - Option to check
     * @return - Selection status
     */
    private boolean isSelected(final AnswerOption currentOption) {
        // If the user lacks access and the survey is not anonymous, no option is drawn as
        // selected, even when a stored answer exists.
        if (AccessChecker.hasAccess(this.context, this.session) || this.survey.isAnonymous()) {
            final SurveyAnswerSheet currentAnswer = this.currentAnswer();
            if (null != currentAnswer) {
                // Options are matched by id. For example, stored ids [a, c] mark options a and c
                // as selected.
                for (final String selectedId : this.selectedIds(currentAnswer)) {
                    if (currentOption.getId().equals(selectedId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Get the selected option ids of this question.
     *
     * @param answer - Stored answer, used for non-anonymous surveys
     * @return - Selected option ids
     */
    List<String> selectedIds(final SurveyAnswerSheet answer) {
        // For anonymous surveys the answer argument is ignored, and a missing map entry reads as
        // an empty selection.
        if (this.survey.isAnonymous()) {
            final ArrayList<String> currentSelections = this.selections.get(this.question.getId());
            if (null == currentSelections) {
                return new ArrayList<>();
            }

            return currentSelections;
        }
        // Non-anonymous surveys read the option ids stored under this question in the answer
        // sheet.
        return answer.getAnswer(this.question.getId()).getOptions();
    }


    public OptionsAdapter(
            final Context context,
            final OrganisationKey session,
            final String featureId,
            final PagedSurvey survey,
            final SurveyQuestion questionRS) {
        this.featureId = featureId;
        this.survey = survey;
        this.session = session;

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.question = questionRS;
        this.theme = new ThemeStyler(context, session);
        this.answerStore = new AnswerStore(context, featureId, session);
        this.checkedIcon = ImageUtils.tintedBitmap(
                this.context, R.drawable.poll_checked, this.theme.textOnCardColor());
        this.uncheckedIcon = ImageUtils.tintedBitmap(
                this.context, R.drawable.poll_unchecked, this.theme.textOnCardColor());
        this.radioCheckedIcon = ImageUtils.tintedBitmap(
                this.context, R.drawable.checked_radio, this.theme.textOnCardColor());
        this.radioUncheckedIcon = ImageUtils.tintedBitmap(
                this.context, R.drawable.unchecked_radio, this.theme.textOnCardColor());
    }

    @Override
    public int getItemCount() {
        // One row per option of the question, in the question's order.
        return this.question.getOptions().size();
    }

    /**
     * Row view for one option. It holds both a text card and an image tile, and onBindViewHolder
     * decides which one is visible.
     */
    public class OptionViewHolder extends BaseViewHolder {
        public final TextView titleText;
        public final ImageView statusIcon;
        public AnswerOption option;
        private final View divider;
        private final RelativeLayout cardView;
        private final View imageOption;
        private final ImageView image;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(org.rics.india.R.id.title);
            this.statusIcon = itemView.findViewById(R.id.status);
            this.divider = itemView.findViewById(R.id.divider);
            this.cardView = itemView.findViewById(R.id.card);
            this.imageOption = itemView.findViewById(R.id.image_option);
            this.image = itemView.findViewById(org.rics.india.R.id.image);
            // Each holder gets its own listener, bound to this holder and to the enclosing
            // adapter.
            itemView.setOnClickListener(new OptionClickListener(this, OptionsAdapter.this));

            // Theming runs once, when the holder is created, not on every bind.
            this.applyTheme();
        }


        public void applyTheme() {

            this.statusIcon.setAlpha(1f);

            theme.applyCardAndTexts(
                    this.cardView,
                    Arrays.asList(this.titleText),
                    new ArrayList<>()
            );

            theme.applyCardAndTexts(
                    this.imageOption,
                    new ArrayList<TextView>(),
                    new ArrayList<>());

            // The divider takes the text-on-card color at 10% opacity, which draws a faint line.
            this.divider.setBackgroundColor(theme.textOnCardColor());
            this.divider.setAlpha(0.1f);
        }
    }
}
