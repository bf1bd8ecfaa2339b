/*
 * Shows one quiz question on a pager page, either as a free-text field or as a list of options.
 * onCreate finds the question by the "question_id" argument among the task's questions and creates
 * the answer repository for the challenge. bindQuestion picks the input type, loads any image and,
 * when access is granted, fills the text field from the saved answer. Option taps are handled by
 * QuizOptionAdapter. Text answers are saved when the page is left through onBackPressed, which
 * runs QuizSaveAnswersAction and reads answerEdit, question, challengeTask and answerRepository
 * from this fragment.
 */
package io.aida.plato.activities.challenges.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ChallengeTaskQuizQuestionFragment extends BaseStarterFragment {

    private TextView questionText;
    private TextView questionTypeLabel;
    ChallengeTaskRepository answerRepository;
    private AspectImageView contentImage;
    private RecyclerView optionsList;
    private QuizOptionAdapter optionsAdapter;
    private String featureId;
    private LinearLayout questionContainer;
    private LinearLayout optionsContainer;
    /**
     * Package-visible so QuizSaveAnswersAction can read the typed text when the page is left.
     */
    EditText answerEdit;

    /**
     * The question for this page, looked up by id in onCreate; QuizSaveAnswersAction reads it to
     * know the question id and type.
     */
    SurveyQuestion question;
    ChallengeTaskDetails challengeTask;
    private RelativeLayout questionTypeContainer;
    private Challenge challenge;
    private RelativeLayout correctAnswerBadge;
    private TextView correctAnswerLabel;
    private TextView correctAnswerText;
    private RelativeLayout correctAnswerContainer;
    protected StringResolver translator;

    @Override
    public void onLoadContent() {
        questionText = (TextView) getView().findViewById(R.id.question);
        questionTypeLabel = (TextView) getView().findViewById(R.id.question_type);
        contentImage = (AspectImageView) getView().findViewById(R.id.content_image);
        optionsList = (RecyclerView) getView().findViewById(R.id.options);
        questionContainer = (LinearLayout) getView().findViewById(R.id.question_container);
        optionsContainer = (LinearLayout) getView().findViewById(R.id.options_container);
        answerEdit = (EditText) getView().findViewById(R.id.answer_edit);
        questionTypeContainer = (RelativeLayout) getView().findViewById(R.id.question_type_container);
        correctAnswerBadge = (RelativeLayout) getView().findViewById(R.id.correct_answer_badge);
        correctAnswerContainer = (RelativeLayout) getView().findViewById(R.id.correct_answer_container);
        correctAnswerLabel = (TextView) getView().findViewById(R.id.correct_answer_label);
        correctAnswerText = (TextView) getView().findViewById(R.id.correct_answer);

    }

    @Override
    public void onRefreshContent() {

        // The first cover item is used as the page background; without a cover the level's
        // gradient is used.
        if (challenge.hasCover()) {
            levelHelper.applyBackgroundImage(getView(), challenge.getCover().getItems().get(0));
        } else {
            levelHelper.applyGradientBackground(getView());
        }
        levelHelper.applyTextOnBackgroundColors(Arrays.asList(questionText), new ArrayList<>());
        // The question text color is set again after the background helper, so the card text color
        // takes precedence over the background text color.
        questionText.setTextColor(levelHelper.textOnCardColor());
        levelHelper.applyCardAndTexts(optionsContainer, Arrays.asList(correctAnswerText), new ArrayList<>());
        questionTypeContainer.setBackgroundColor(levelHelper.secondaryColor());
        levelHelper.applyCardTextColors(Arrays.asList(answerEdit));
        correctAnswerBadge.setBackgroundColor(levelHelper.secondaryColor());
        correctAnswerLabel.setTextColor(levelHelper.textOnCardColor());

        questionTypeLabel.setTextColor(levelHelper.textOnCardColor());

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_task_quiz_question;
    }

    @Override
    protected void setupViews() {
        bindQuestion();
        showContent();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        featureId = bundle.getString("feature_id");
        challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(bundle.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(bundle.getString("challenge")));
        String questionId = bundle.getString("question_id");
        // The question id comes from the pager adapter's arguments and selects one of the task's
        // questions.
        question = challengeTask.getQuestions().findQuestion(questionId);
        translator = new StringResolver(getActivity(), level);

        // This repository instance serves both loadAnswers and the save done by
        // QuizSaveAnswersAction.
        answerRepository = new ChallengeTaskRepository(getActivity(), featureId, challenge.getIdentity(), level);
    }

    /**
     * Returns the saved submission for this task, creating one through the repository if none
     * exists, so callers can read answers for any question.
     */
    final ChallengeSubmission loadAnswers() {
        return answerRepository.findOrCreateAnswer(challengeTask.getId());
    }

    private void bindQuestion() {

        // The correct-answer block is always hidden while a question is bound, so the quiz never
        // shows the expected answer here.
        correctAnswerContainer.setVisibility(View.GONE);
        correctAnswerLabel.setText(translator.getString("assessment.labels.correct_answer"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // An image is shown only when the question has a non-empty URL; otherwise the view is
        // collapsed so it takes no space.
        if (StringUtils.isNotEmpty(question.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            RequestCreator creator = Picasso.get().load(question.getImageUrl());
            creator.placeholder(R.drawable.image_loading_placeholder);
            creator.into(contentImage);
        } else {
            contentImage.setVisibility(View.GONE);
        }

        // set the question text
        questionText.setText(question.getText());

        // Text questions use the edit field and hide the option list; every other question type
        // gets the option list.
        if (question.isText()) {
            answerEdit.setVisibility(View.VISIBLE);
            optionsList.setVisibility(View.GONE);

            questionTypeLabel.setText(translator.getString("assessment.labels.text"));

        } else {
            // A question that is neither single nor multi select keeps whatever label the view
            // already had.
            if (question.isSingleSelect()) {
                questionTypeLabel.setText(translator.getString("assessment.labels.single_select"));
            } else if (question.isMultiSelect()) {
                questionTypeLabel.setText(translator.getString("assessment.labels.multi_select"));
            }
            answerEdit.setVisibility(View.GONE);

            // The adapter gets the task and challenge so its option taps can save into the same
            // answer object.
            optionsAdapter = new QuizOptionAdapter(getActivity(), level, featureId, challenge, challengeTask, question);

            optionsList.setVisibility(View.VISIBLE);
            optionsList.setLayoutManager(layoutManager);
            optionsList.setHasFixedSize(true);

            // The alpha wrapper only fades items in; selection logic stays in QuizOptionAdapter.
            jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter animationAdapter = new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(optionsAdapter);
            optionsList.setAdapter(createAdapter(animationAdapter));

        }

        // Saved answers are read only when AccessChecker grants access for this level; otherwise
        // the edit field starts empty.
        if (AccessChecker.hasAccess(getActivity(), level)) {
            ChallengeSubmission answer = loadAnswers();
            if (answer != null) {
                String savedAnswerText = answer.getAnswerFor(question.getId()).getAnswerText();
                if (StringUtils.isNotEmpty(savedAnswerText)) {
                    // Only non-empty saved text is restored, so an empty saved answer leaves the
                    // field as it is; for option questions the field is hidden anyway.
                    answerEdit.setText(savedAnswerText);
                }
            }
        }

    }

    @Override
    public void onShow() {

    }

    /***
     * When the user moves from one page of the quiz to another we need to confirm that the question the user is leaving is saved,
     * and that any valid information regarding it has been collected
     */
    public boolean onBackPressed() {
        // Saving is skipped while the fragment is not ready, because the views read by
        // QuizSaveAnswersAction may not exist yet.
        if (isReady()) {
            // The save runs as a QuizSaveAnswersAction passed to AccessChecker, which receives
            // this fragment's activity and level.
            AccessChecker.checkAccess(getActivity(), level, new QuizSaveAnswersAction(this));
        }
        // The method always returns false, whether or not a save was started.
        return false;
    }
}
