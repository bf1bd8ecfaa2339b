/*
 * Shows the answer options of one quiz question as a list. Each row has the option text and an
 * icon: checkbox-style for multi-select questions, radio-style for single-select. The icon is
 * marked when the stored submission for this challenge task already contains that option. The four
 * icons are tinted once in the constructor with the theme's text-on-card color and reused for
 * every row. Each row's taps go to a QuizOptionClickListener, which is given the row's holder and
 * this adapter.
 */
package io.aida.plato.activities.challenges.quiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.AnswerOption;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class QuizOptionAdapter extends RecyclerView.Adapter<QuizOptionAdapter.OptionViewHolder> {

    private final LayoutInflater inflater;
    Context context;
    ChallengeTaskDetails challengeTask;
    SurveyQuestion quiz;
    private String featureId;
    private Challenge challenge;
    /**
     * Built once from the same feature id, challenge identity and level that getAnswer uses. It is
     * package-visible, unlike most fields here.
     */
    final ChallengeTaskRepository answerStore;
    private final ThemeStyler themer;
    OrganisationKey level;
    private final Bitmap checkedBitmap;
    private final Bitmap uncheckedBitmap;
    private final Bitmap checkedRadioBitmap;
    private final Bitmap uncheckedRadioBitmap;

    public QuizOptionAdapter(final Context context, final OrganisationKey level, String featureId, final Challenge challenge, ChallengeTaskDetails challengeTask, final SurveyQuestion quiz) {
        this.featureId = featureId;
        this.challenge = challenge;
        this.challengeTask = challengeTask;
        this.challenge = challenge;
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.quiz = quiz;
        this.themer = new ThemeStyler(context, level);
        // challenge.getIdentity() is read here, so a null challenge fails at construction rather
        // than at bind time.
        this.answerStore = new ChallengeTaskRepository(context, featureId, challenge.getIdentity(), level);
        // Tinting happens once per adapter, so binding a row only swaps in a ready Bitmap. All
        // four icons use the text-on-card color, so they match the title text.
        checkedBitmap = ImageUtils.tintedBitmap(context, R.drawable.poll_checked, themer.textOnCardColor());
        uncheckedBitmap = ImageUtils.tintedBitmap(context, R.drawable.poll_unchecked, themer.textOnCardColor());
        checkedRadioBitmap = ImageUtils.tintedBitmap(context, R.drawable.checked_radio, themer.textOnCardColor());
        uncheckedRadioBitmap = ImageUtils.tintedBitmap(context, R.drawable.unchecked_radio, themer.textOnCardColor());
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, final int position) {
        // The position indexes straight into quiz.getOptions(), the same list getItemCount sizes,
        // so row n shows option n.
        final AnswerOption option = quiz.getOptions().get(position);

        // The divider separates a row from the one above, so the first row hides it. The else
        // branch is needed because a recycled holder can still carry the GONE state from row 0.
        if(position == 0) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.title.setText(option.getText());
        // Kept on the holder, which is passed to the row's QuizOptionClickListener, so the tapped
        // option can be read from it.
        holder.option = option;
        // If the question is neither multi-select nor single-select, the status image is left
        // untouched.
        if (quiz.isMultiSelect()) {
            holder.status.setImageBitmap(uncheckedBitmap);
            if(isSelected(option)) {
                holder.status.setImageBitmap(checkedBitmap);
            }
            else {
                holder.status.setImageBitmap(uncheckedBitmap);
            }
        }
        else if(quiz.isSingleSelect()) {
            holder.status.setImageBitmap(uncheckedRadioBitmap);
            if(isSelected(option)) {
                holder.status.setImageBitmap(checkedRadioBitmap);
            }
            else {
                holder.status.setImageBitmap(uncheckedRadioBitmap);
            }
        }
    }

    /**
     * Builds a fresh repository on each call and returns findOrCreateAnswer for this task's id.
     * isSelected calls it for every bound row, so each bind queries the repository anew.
     */
    final ChallengeSubmission getAnswer() {
        final ChallengeTaskRepository challengeTaskRepository = new ChallengeTaskRepository(context, featureId, challenge.getIdentity(), level);
        return challengeTaskRepository.findOrCreateAnswer(challengeTask.getId());
    }

    @Override
    public QuizOptionAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the inflated layout gets its layout params.
        return new QuizOptionAdapter.OptionViewHolder(inflater.inflate(
                R.layout.challenge_task_quiz_option_card, parent, false));
    }

    // True when the stored answer for this question contains the option.
    private boolean isSelected(AnswerOption option) {
        // Without access for this level no answer is read, and every option shows as unselected.
        if(AccessChecker.hasAccess(context, level)) {
            final ChallengeSubmission answer = getAnswer();

            if (answer != null) {
                String cardId = quiz.getId();

                // The submission holds answers per question, and the quiz id picks this question's
                // answer. The option counts as selected if its id equals any stored option id. For
                // example, stored ids [a, c] mark options a and c only.
                for (String id : answer.getAnswerFor(cardId).getOptions()) {
                    if (option.getId().equals(id))
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // An empty option list gives zero rows, so onBindViewHolder is never called.
        return quiz.getOptions().size();
    }

    public class OptionViewHolder extends BaseViewHolder {

        public final TextView title;
        public final ImageView status;
        private final View divider;
        private final RelativeLayout card;
        public AnswerOption option;

        public OptionViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(org.rics.india.R.id.title);
            status = (ImageView) view.findViewById(R.id.status);
            divider = view.findViewById(R.id.divider);
            card = (RelativeLayout) view.findViewById(R.id.card);
            // The listener is attached once per holder, not once per bind. It gets the holder and
            // the enclosing adapter, so it sees whichever option the holder was last bound to.
            view.setOnClickListener(new QuizOptionClickListener(this, QuizOptionAdapter.this));
            applyCardStyle();
        }

        /**
         * Runs from the constructor, so every row is styled once when its holder is created. The
         * themer styles the card and title; the second text list is empty. The divider takes the
         * text-on-card color at 10% alpha, so it shows as a faint line in the card's text color.
         */
        public void applyCardStyle() {
            status.setAlpha(1.0F);
            themer.applyCardAndTexts(card, Arrays.asList(title), new ArrayList <TextView>());
            divider.setBackgroundColor(themer.textOnCardColor());
            divider.setAlpha(0.1F);
        }
    }
}
