/*
 * Shows one question of an assessment and stores its text answer. onCreate rebuilds the assessment
 * from a JSON argument and picks the question by id. showQuestion then shows either a text box or
 * an options list, restores any saved text and reveals the correct answer for closed assessments
 * that allow it. saveAnswer, called by the pager's next button, writes the typed text into the
 * stored answer sheet unless the assessment is closed or the sheet is complete. Answer sheets are
 * looked up by feature id, level and assessment identity.
 */
package io.aida.plato.assessment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.rics.india.R;

import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.model.Assessment;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;

public class QuestionFragment extends BaseStarterFragment {

    SurveyQuestion question;
    AssessmentQuiz assessment;
    private String featureId3;
    /**
     * Zero-based index of this question in the pager, used for the "n of total" label.
     */
    private int position;

    private TextView questionText;
    private TextView questionNumber;
    private TextView questionType;
    private ImageView helpImage;
    private AspectImageView contentImage;
    private RecyclerView optionsList;
    private AssessmentOptionsAdapter optionAdapter;
    private LinearLayout questionContainer;
    private LinearLayout optionsContainer;
    private TextView correctAnswerText;
    private RelativeLayout correctAnswerContainer;
    EditText answerEdit;
    private RelativeLayout questionTypeContainer;
    private RelativeLayout correctAnswerBadge;
    private TextView correctAnswerLabel;

    protected StringResolver labels;

    AssessmentRepository answerStore;


    @Override
    public void onShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.assessment_question;
    }

    /**
     * The correct answer box starts hidden and is shown only for a closed text question with
     * correct answers enabled. Numbering is one-based: position 2 of 10 questions reads "3 of 10".
     */
    private void showQuestion(){
        correctAnswerContainer.setVisibility(View.GONE);
        questionNumber.setText(String.valueOf(position + 1) + " of " + assessment.getQuestionCount());
        correctAnswerLabel.setText(labels.getString("assessment.labels.correct_answer"));
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        // Image-choice options go in a grid of three columns for up to three options and two for
        // more, so four options form a 2x2 grid. Other questions keep the single-column list.
        if (question.isImageChoice()) {
            int numColumns = 3;
            if (question.getOptions().size() > 3)  {
                numColumns = 2;
            }
            layout = new GridLayoutManager(getActivity(), numColumns);

        }
        if (StringUtils.isNotBlank(question.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            Picasso.get().load(question.getImageUrl())
                    .into(contentImage);
        } else {
            contentImage.setVisibility(View.GONE);
        }
        questionText.setText(question.getText());
        if (StringUtils.isNotBlank(question.getImageUrl())) {
            contentImage.setVisibility(View.VISIBLE);
            Picasso.get().load(question.getImageUrl())
                    .into(contentImage);
        } else {
            contentImage.setVisibility(View.GONE);
        }

        // Text questions use the edit box instead of the options list, and the first option's text
        // is the correct answer that gets revealed.
        if (question.isText()) {
            answerEdit.setVisibility(View.VISIBLE);
            optionsList.setVisibility(View.GONE);
            questionType.setText(labels.getString("assessment.labels.text"));
            if (assessment.isClosed() && assessment.getShowCorrectAnswers()) {
                correctAnswerContainer.setVisibility(View.VISIBLE);
                correctAnswerText.setText(question.getOptions().get(0).getText().toString());
            }

        } else {
            // The type label is left unchanged for a choice question that is neither single nor
            // multi select.
            if (question.isSingleSelect()) {
                questionType.setText(labels.getString("assessment.labels.single_select"));
            } else if (question.isMultiSelect()) {
                questionType.setText(labels.getString("assessment.labels.multi_select"));
            }

            answerEdit.setVisibility(View.GONE);
            // Options are shown through an adapter built for this assessment and question, wrapped
            // by createAdapter.
            optionAdapter = new AssessmentOptionsAdapter(
                    getActivity(), level, featureId3, assessment, question);
            optionsList.setVisibility(View.VISIBLE);
            optionsList.setLayoutManager(layout);
            optionsList.setHasFixedSize(true);
            optionsList.setAdapter(createAdapter(optionAdapter));
        }

        // Saved text is restored into the edit box only for users with access; blank saved text
        // leaves the box as it is.
        if (AccessChecker.hasAccess(getActivity(), level)) {
            Assessment answerSheet = getSavedAnswer();
            if (answerSheet != null) {
                String answerText = answerSheet.getAnswer(question.getId()).getAnswerText();
                if (StringUtils.isNotBlank(answerText)) {
                    answerEdit.setText(answerText);
                }
            }
        }

    }

    /**
     * Does nothing before the fragment is ready. Only text questions change the answers object
     * here: non-blank text is stored with an empty options array, and blank text removes any
     * earlier entry, so clearing the box deletes the answer. The sheet is then rebuilt with id,
     * start time and answers; end time and the complete flag are not written here.
     */
    public boolean saveAnswer() {
        if (isReady()){
            AccessChecker.checkAccess(getActivity(), level, new Task() {
                @Override
                public void execute() {
                    Assessment answerSheet = getSavedAnswer();
                    if (!assessment.isClosed() && !answerSheet.getComplete()) {
                        JSONObject answers = answerSheet.getAnswers();

                        if (question.isText()) {
                            try {
                                if (StringUtils.isNotBlank(answerEdit.getText().toString())) {
                                    JsonBuilder answerBuilder = new JsonBuilder();
                                    answerBuilder.put("answer_text", answerEdit.getText().toString());
                                    answerBuilder.put("options", new JSONArray());
                                    JSONObject answer = answerBuilder.build();

                                    answers.put(question.getId(), answer);
                                } else if (answers.has(question.getId())) {
                                    answers.remove(question.getId());
                                }
                            } catch (JSONException e){
                                throw new RuntimeException(e);
                            }
                        }
                        JsonBuilder builder = new JsonBuilder();
                        builder.put("assessment_id", assessment.getIdentity());
                        builder.put("start_time", answerSheet.getStartTime());
                        builder.put("assessment_answers", answers);
                        JSONObject answerJSON = builder.build();
                        answerSheet = new Assessment(answerJSON);
                        answerStore.save(answerSheet);
                    }
                }
            });
        }
        // Returns false in every case.
        return false;
    }

    /**
     * Creates its own repository on each call rather than using the answerStore field.
     */
    final Assessment getSavedAnswer() {
        AssessmentRepository answerStore = new AssessmentRepository(getActivity(), featureId3, level);
        Assessment answerSheet = answerStore.getAssessment(assessment.getIdentity());
        return answerSheet;
    }

    @Override
    protected void setupViews() {
        showQuestion();
        showContent();
    }

    /**
     * The assessment arrives as a JSON string and the question is found by id inside that parsed
     * copy; position comes from the "position" argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        featureId3 = arguments.getString("feature_id");
        assessment = new AssessmentQuiz(JsonUtils.parseObject(arguments.getString("assessment")));
        String questionId = arguments.getString("question_id");
        position = arguments.getInt("position");
        question = assessment.getQuestions().findQuestion(questionId);
        answerStore = new AssessmentRepository(getActivity(), featureId3, level);
        labels = new StringResolver(getActivity(), level);
    }


    /**
     * Editing is disabled for closed or completed assessments, matching saveAnswer, which writes
     * nothing in those cases.
     */
    @Override
    public void onLoadStart() {
        Assessment answerSheet = getSavedAnswer();
        if (assessment.isClosed() || answerSheet.getComplete()) {
            answerEdit.setEnabled(false);
        }
    }

    @Override
    public void onLoadContent() {
        questionText = (TextView) getView().findViewById(R.id.question);
        questionNumber = (TextView) getView().findViewById(R.id.question_number);
        questionType = (TextView) getView().findViewById(R.id.question_type);
        helpImage = (ImageView) getView().findViewById(R.id.help);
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
        // The card styling below gives the question text, number, type label and correct answer
        // the card's text colors.
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyCardAndTexts(questionContainer,
                Arrays.asList(questionText, questionNumber, correctAnswerText),
                new ArrayList<TextView>());
        questionTypeContainer.setBackgroundColor(levelHelper.fallbackColor8());
        levelHelper.applyCardTextColors(Arrays.asList(answerEdit));
        helpImage.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.help, levelHelper.textOnCardColor()));
        levelHelper.applyCardAndTexts(getView(), Arrays.asList(questionType), new ArrayList<TextView>());
        correctAnswerBadge.setBackgroundColor(levelHelper.fallbackColor5());
        correctAnswerLabel.setTextColor(levelHelper.fallbackColor9());

    }
}
