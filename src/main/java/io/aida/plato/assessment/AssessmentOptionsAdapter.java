/*
 * Shows the answer options of one survey question as cards. Binding picks a checkbox, a radio or
 * an image tile by question kind, and asks isOptionSelected whether each option is chosen. That
 * method reloads the stored Assessment on every call and reports a selection only when
 * AccessChecker grants access. Taps go through OptionClickListener to AssessmentSubmitter, which
 * reads this adapter's assessment, question and answerStore, saves the change, then calls
 * notifyDataSetChanged so the next bind shows it. On a closed quiz set to show correct answers,
 * correct options get a badge.
 */
package io.aida.plato.assessment;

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
import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.model.AnswerOption;
import io.aida.plato.model.Assessment;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class AssessmentOptionsAdapter extends RecyclerView.Adapter<AssessmentOptionsAdapter.OptionViewHolder> {
    private final LayoutInflater inflater;
    Context context;
    /**
     * The four status bitmaps are tinted once, in the constructor, with the theme's on-card text
     * colour, so binding only swaps bitmaps.
     */
    private final Bitmap checkedDrawable;
    private final Bitmap uncheckedDrawable;
    private final Bitmap checkedRadio;
    private final Bitmap uncheckedRadio;
    /**
     * The package-private fields assessment, session, question and context are read directly by
     * OptionClickListener and AssessmentSubmitter.
     */
    AssessmentQuiz assessment;
    private String featureId;
    OrganisationKey session;
    SurveyQuestion question;
    private final ThemeStyler themeHelper;
    private final StringResolver stringHelper;
    /**
     * AssessmentSubmitter saves new answers here; loadAnswers reads through a separate repository
     * built from the same context, feature id and session.
     */
    final AssessmentRepository answerStore;

    public class OptionViewHolder extends io.aida.plato.base.BaseViewHolder {
        private final RelativeLayout badgeView;
        public final TextView titleView;
        public final ImageView statusView;
        private final View dividerView;
        private final RelativeLayout cardView;
        private final TextView correctLabel;
        private final View imageOptionView;
        public AnswerOption option;
        private final ImageView imageView;

        public OptionViewHolder(View itemView) {
            super(itemView);

            // Title and image use ids from org.rics.india.R rather than the app's R, so
            // assessment_option_card must carry those ids.
            this.titleView = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            this.statusView = (ImageView) itemView.findViewById(R.id.status);
            this.dividerView = itemView.findViewById(R.id.divider);
            this.cardView = (RelativeLayout) itemView.findViewById(R.id.card);
            this.badgeView = (RelativeLayout) itemView.findViewById(R.id.correct_answer_badge);
            this.correctLabel = (TextView) itemView.findViewById(R.id.correct_answer_label);
            this.imageOptionView = (View) itemView.findViewById(R.id.image_option);
            this.imageView = (ImageView) itemView.findViewById(org.rics.india.R.id.image);
            // Each holder gets its own listener, which reads holder.option as set at bind time, so
            // a recycled view always submits the option it currently shows.
            itemView.setOnClickListener(new OptionClickListener(this, AssessmentOptionsAdapter.this));

            // Theme styling is applied once per holder when it is created, not on every bind.
            applyCorrectStyle();
        }

        /**
         * Themes the card and title, turns the divider into a faint line (alpha 0.1) in the text
         * colour, and colours and labels the correct-answer badge; whether the badge shows is
         * decided in onBindViewHolder.
         */
        public void applyCorrectStyle() {
            this.statusView.setAlpha(1f);
            themeHelper.applyCardAndTexts(this.cardView, Arrays.asList(this.titleView), new ArrayList());
            this.dividerView.setBackgroundColor(themeHelper.textOnCardColor());
            this.dividerView.setAlpha(0.1f);
            this.badgeView.setBackgroundColor(themeHelper.fallbackColor6());
            this.correctLabel.setTextColor(themeHelper.fallbackColor9());
            this.correctLabel.setText(stringHelper.getString("assessment.labels.correct_answer"));
        }
    }

    public AssessmentOptionsAdapter(Context context, OrganisationKey session, String featureId, AssessmentQuiz assessment, SurveyQuestion question) {
        this.featureId = featureId;
        this.assessment = assessment;
        this.session = session;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.question = question;
        themeHelper = new ThemeStyler(context, session);
        stringHelper = new StringResolver(context, session);
        answerStore = new AssessmentRepository(context, featureId, session);
        checkedDrawable = ImageUtils.tintedBitmap(context, R.drawable.poll_checked, themeHelper.textOnCardColor());
        uncheckedDrawable = ImageUtils.tintedBitmap(context, R.drawable.poll_unchecked, themeHelper.textOnCardColor());
        checkedRadio = ImageUtils.tintedBitmap(context, R.drawable.checked_radio, themeHelper.textOnCardColor());
        uncheckedRadio = ImageUtils.tintedBitmap(context, R.drawable.unchecked_radio, themeHelper.textOnCardColor());
    }

    /**
     * Builds a fresh repository and reads this quiz's stored answers each time it is called;
     * isOptionSelected treats a null result as nothing selected.
     */
    final Assessment loadAnswers() {
        return new AssessmentRepository(context, featureId, session).getAssessment(assessment.getIdentity()); // fetch answer list
    }

    @Override
    public void onBindViewHolder(OptionViewHolder viewHolder, int position) {
        AnswerOption option = question.getOptions().get(position);

        // Holders are recycled, so the badge and image area are hidden first and the branches
        // below show only what the current question kind needs.
        viewHolder.badgeView.setVisibility(View.GONE);
        viewHolder.imageOptionView.setVisibility(View.GONE);

        // The first option has no divider above it; with three options, only options 1 and 2 get
        // one.
        if (position == 0) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        viewHolder.titleView.setText(option.getText());
        viewHolder.option = option;

        // Multi-select uses checkbox bitmaps and single-select uses radio bitmaps; if a question
        // is none of the three kinds, the status icon keeps whatever bitmap the recycled holder
        // last showed.
        if (question.isMultiSelect()) {
            viewHolder.statusView.setImageBitmap(uncheckedDrawable);
            if (isOptionSelected(option)) {
                viewHolder.statusView.setImageBitmap(checkedDrawable);
            } else {
                viewHolder.statusView.setImageBitmap(uncheckedDrawable);
            }
        } else if (question.isSingleSelect()) {
            viewHolder.statusView.setImageBitmap(uncheckedRadio);
            if (isOptionSelected(option)) {
                viewHolder.statusView.setImageBitmap(checkedRadio);
            } else {
                viewHolder.statusView.setImageBitmap(uncheckedRadio);
            }
        } else if (question.isImageChoice()) {
            // Image choice hides the text card and shows the image tile; INVISIBLE keeps the
            // badge's layout space while hiding it.
            viewHolder.badgeView.setVisibility(View.INVISIBLE);
            viewHolder.dividerView.setVisibility(View.GONE);
            viewHolder.cardView.setVisibility(View.GONE);
            viewHolder.imageOptionView.setVisibility(View.VISIBLE);

            // Picasso loads the image in the background and sets it on imageView once it arrives.
            Picasso.get().load(option.getImageUrl()).into(viewHolder.imageView);

            // A selected tile takes the primary card colour and the other tiles the plain card
            // colour; this is the only selection cue for image options.
            if (isOptionSelected(option)) {
                themeHelper.applyPrimaryCardColor(viewHolder.imageOptionView);
            } else {
                themeHelper.applyCardColor(viewHolder.imageOptionView);
            }
        }

        // Correct answers show only when the quiz is both closed and set to show them, so an open
        // quiz never shows the badge, even on a correct option.
        if (this.assessment.isClosed() && this.assessment.getShowCorrectAnswers()) {
            if (option.isCorrect()) {
                viewHolder.badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.assessment_option_card, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * True only when access is granted, stored answers exist and the option's id is among the ids
     * stored for this question. For example, stored ids [a, c] make options a and c selected and b
     * not; without access, every option reads as unselected.
     */
    private boolean isOptionSelected(AnswerOption option) {
        if (AccessChecker.hasAccess(context, session)) {
            Assessment answers = loadAnswers();
            if (answers != null) {
                List<String> optionIds = answers.getAnswer(question.getId()).getOptions();
                for (String optionId : optionIds) {
                    if (option.getId().equals(optionId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // The count equals the number of options, so each position indexes straight into
        // question.getOptions() in onBindViewHolder.
        return question.getOptions().size();
    }
}
