/*
 * Shows one quiz in three stages, start screen, question-by-question play and a results screen,
 * plus a saving screen while a submission is in flight. The quiz is loaded through QuizLoader and
 * the callbacks, which set the package-visible quiz field and call refreshQuizView to bind texts
 * and button listeners. The listeners move currentIndex and call showQuestion, showStart,
 * showResults or submitQuiz. Answers live in a QuizResult kept by QuizResultLoader; loadAnswers
 * reloads it and replaces resultLoader, which submitQuiz and SubmitQuizCallback then use.
 */
package io.aida.plato.polls;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.squareup.picasso.Picasso;

import io.aida.plato.api.QuizLoader;
import io.aida.plato.api.QuizResultLoader;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.model.Quiz;
import io.aida.plato.model.QuizQuestion;
import io.aida.plato.model.QuizResult;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

public class QuizFragment extends LoadingFragment {
    private TextView titleView;
    private TextView descriptionView;
    /**
     * Package-visible so LoadQuizCallback can show it once loading ends.
     */
    View startContainer;
    private View savingContainer;
    private View playContainer;
    private View resultsContainer;
    private CoverImageView coverView;
    /**
     * Set by QuizRecordCallback or LoadQuizCallback; most methods assume it is non-null.
     */
    Quiz quiz;
    /**
     * Zero-based index into quiz.getQuestions(); the next and previous listeners keep it between 0
     * and size - 1.
     */
    int currentIndex = 0;
    private TextView scoreText;
    private DonutProgress scoreProgress;
    private AspectImageView questionImage;
    private TextView questionText;
    private RecyclerView optionsList;
    private Button startButton;
    private Button showResultsButton;
    private Button viewQuizButton;
    private Button previousButton;
    private Button nextButton;
    private TextView resultTitle;
    private QuizOptionsAdapter optionsAdapter;
    private String featureId;
    private QuizLoader featureLoader;
    /**
     * Replaced on every loadAnswers call; SubmitQuizCallback saves through whichever instance was
     * set last.
     */
    QuizResultLoader resultLoader;
    private View appBarLayout;
    StringResolver stringProvider;

    /**
     * Each show method makes exactly one of the four containers visible.
     */
    final void showPlayContainer() {
        this.startContainer.setVisibility(View.GONE);
        this.playContainer.setVisibility(View.VISIBLE);
        this.savingContainer.setVisibility(View.GONE);
        this.resultsContainer.setVisibility(View.GONE);
    }

    final void showResults() {
        this.startContainer.setVisibility(View.GONE);
        this.playContainer.setVisibility(View.GONE);
        this.savingContainer.setVisibility(View.GONE);
        this.resultsContainer.setVisibility(View.VISIBLE);
        // The score comes from the stored answers, or from an empty result if none are stored.
        int score = this.quiz.getScoreFor(this.loadAnswers());
        int possible = this.quiz.getTotalPoints();
        this.scoreText.setText(this.stringProvider.getString("quiz.labels.your_score") + ": " + score + " / " + possible);
        // Percentage of the donut: 3 points of 4 gives 3f / 4 * 100 = 75.
        this.scoreProgress.setProgress(Math.round((float) score / possible * 100.0F));
    }

    private void showSaving() {
        this.startContainer.setVisibility(View.GONE);
        this.playContainer.setVisibility(View.GONE);
        this.savingContainer.setVisibility(View.VISIBLE);
        this.resultsContainer.setVisibility(View.GONE);
    }

    final void showStart() {
        this.startContainer.setVisibility(View.VISIBLE);
        this.playContainer.setVisibility(View.GONE);
        this.savingContainer.setVisibility(View.GONE);
        this.resultsContainer.setVisibility(View.GONE);
    }

    /**
     * showStart first hides the saving and results containers, then play is made visible and the
     * quiz restarts from question 0.
     */
    final void restartQuiz() {
        this.showStart();
        this.startContainer.setVisibility(View.GONE);
        this.playContainer.setVisibility(View.VISIBLE);
        currentIndex = 0;
        this.showQuestion();
    }

    /**
     * Never returns null: when nothing is stored for this quiz it builds an empty result holding
     * the quiz id and an empty quiz_answers object, which is not saved.
     */
    final QuizResult loadAnswers() {
        this.resultLoader = new QuizResultLoader(this.getActivity(), this.featureId, this.level);
        QuizResult result = this.resultLoader.findById(this.quiz.getIdentity());
        if (result == null) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("quiz_id", this.quiz.getIdentity());
            builder.put("quiz_answers", new JSONObject());
            JSONObject json = builder.build();
            result = new QuizResult(json);
        }
        return result;
    }

    final boolean isAnswerSubmitted() {
        // Without access the quiz counts as not submitted and stored answers are not read.
        boolean answerLicensed = AccessChecker.hasAccess(this.getActivity(), this.level);
        if (answerLicensed) {
            QuizResult quizResult = this.loadAnswers();
            return quizResult != null && quizResult.isComplete();
        }
        return false;
    }

    /**
     * Must run after onLoadContent has found the views; it shows the start screen and binds fresh
     * listeners each time it is called.
     */
    final void refreshQuizView() {
        if (!this.quiz.getCover().isEmpty()) {
            this.coverView.setVisibility(View.VISIBLE);
            this.coverView.setCover(this.quiz.getCoverImages());
        } else {
            this.coverView.setVisibility(View.GONE);
        }
        this.titleView.setText(this.quiz.getTitle());
        this.descriptionView.setText(this.quiz.getDescription());
        this.showStart();
        this.startButton.setOnClickListener(new StartQuizClickListener(this));
        // An open, unsubmitted quiz offers Start; otherwise the start button is relabelled to view
        // answers and the results button appears.
        if (!this.isAnswerSubmitted() && !this.quiz.isClosed()) {
            this.showResultsButton.setVisibility(View.GONE);
            this.startButton.setText(this.stringProvider.getString("quiz.labels.start"));
        } else {
            this.showResultsButton.setVisibility(View.VISIBLE);
            this.startButton.setText(this.stringProvider.getString("quiz.labels.answers"));
        }
        this.showResultsButton.setOnClickListener(new ShowResultsClickListener(this));
        this.previousButton.setText(this.stringProvider.getString("quiz.labels.previous"));
        this.previousButton.setOnClickListener(new PreviousQuestionClickListener(this));
        this.nextButton.setOnClickListener(new NextQuestionClickListener(this));
        this.viewQuizButton.setOnClickListener(new ViewQuizClickListener(this));
    }

    final void showQuestion() {
        // On the last question the next button reads Results when the quiz is submitted or closed,
        // or Finish when submitting is still to come; NextQuestionClickListener branches the same
        // way.
        if (this.quiz.getQuestions().size() - 1 == currentIndex) {
            if (this.isAnswerSubmitted() || this.quiz.isClosed()) {
                this.nextButton.setText(this.stringProvider.getString("quiz.labels.results"));
            } else {
                this.nextButton.setText(this.stringProvider.getString("quiz.labels.finish"));
            }
        } else {
            this.nextButton.setText(this.stringProvider.getString("quiz.labels.next"));
        }
        // Throws if currentIndex is out of range, so callers keep it within the question list.
        QuizQuestion question = this.quiz.getQuestions().get(currentIndex);
        LinearLayoutManager optionsLayoutManager = new LinearLayoutManager(this.getActivity());
        if (StringUtils.isNotEmpty(question.getImageUrl())) {
            this.questionImage.setVisibility(View.VISIBLE);
            Picasso.get().load(question.getImageUrl()).into(new ImageViewTarget(this.getActivity(), this.questionImage, true));
        } else {
            this.questionImage.setVisibility(View.GONE);
            // Without an image the question text gets a 100 dp minimum height instead.
            questionText.setMinHeight(ImageUtils.dpToPx(this.getActivity(), 100));
        }
        this.questionText.setText(question.getQuestion());
        // A new options adapter per question, so each question's rows read the stored answers
        // afresh.
        this.optionsAdapter = new QuizOptionsAdapter(this.getActivity(), this.quiz, question, this.level, this.featureId);
        this.optionsList.setLayoutManager(optionsLayoutManager);
        this.optionsList.setHasFixedSize(true);
        // The options adapter is wrapped by the base fragment's createAdapter before it is
        // attached.
        this.optionsList.setAdapter(this.createAdapter(this.optionsAdapter));
        this.questionText.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a feature_id argument; getArguments must not be null here.
        this.featureId = this.getArguments().getString("feature_id");
        this.featureLoader = new QuizLoader(this.getActivity(), this.featureId, this.level);
        this.stringProvider = new StringResolver(this.getActivity(), this.level);
    }

    /**
     * loadAnswers must run before submit because it sets the resultLoader that submit is called
     * on.
     */
    protected void submitQuiz() {
        this.showSaving();
        QuizResult quizResult = this.loadAnswers();
        this.resultLoader.submit(quizResult, new SubmitQuizCallback(this, quizResult));
    }

    /**
     * Looks up every view field; these must be set before refreshQuizView, showQuestion or any
     * show method runs.
     */
    @Override
    public void onLoadContent() {
        this.titleView = getView().findViewById(org.rics.india.R.id.title);
        this.descriptionView = getView().findViewById(R.id.description);
        this.resultTitle = getView().findViewById(R.id.quiz_result_title);
        this.scoreText = getView().findViewById(R.id.quiz_result_score);
        this.startButton = getView().findViewById(R.id.start_quiz);
        this.showResultsButton = getView().findViewById(R.id.show_result);
        this.viewQuizButton = getView().findViewById(R.id.view_quiz);
        this.coverView = getView().findViewById(R.id.cover);
        this.startContainer = getView().findViewById(R.id.quiz_start_container);
        this.playContainer = getView().findViewById(R.id.quiz_play_container);
        this.resultsContainer = getView().findViewById(R.id.quiz_results_container);
        this.savingContainer = getView().findViewById(R.id.quiz_saving_container);
        this.questionText = getView().findViewById(R.id.question);
        this.questionImage = getView().findViewById(R.id.question_image);
        this.optionsList = getView().findViewById(R.id.options);
        this.previousButton = getView().findViewById(R.id.quiz_prev);
        this.nextButton = getView().findViewById(R.id.quiz_next);
        this.appBarLayout = getView().findViewById(R.id.appbarlayout);
        this.scoreProgress = getView().findViewById(R.id.arc_progress);
    }

    @Override
    public void onRefreshContent() {
        super.onRefreshContent();
        // Applies theme colours to the background, cards, buttons and progress ring; texts that do
        // not depend on the quiz are set here too.
        this.levelHelper.applyGradientBackground(this.getView());
        ThemeStyler themeStyler = this.levelHelper;
        TextView[] views = new TextView[1];
        views[0] = this.titleView;
        themeStyler.applyPrimaryCardAndTexts(this.titleView, Arrays.asList(views), new ArrayList());
        this.levelHelper.applyCardAndTexts(this.startContainer, Arrays.asList(this.descriptionView, this.scoreText, this.resultTitle), new ArrayList());
        this.levelHelper.applyCardColor(this.savingContainer);
        this.levelHelper.applyCardColor(this.resultsContainer);
        this.levelHelper.applyPrimaryButtons(Arrays.asList(this.startButton, this.showResultsButton, this.nextButton, this.previousButton, this.viewQuizButton));
        this.scoreProgress.setFinishedStrokeColor(this.levelHelper.secondaryColor());
        // The unfinished part of the ring uses the secondary colour at half alpha, both strokes 16
        // dp wide.
        this.scoreProgress.setUnfinishedStrokeColor(ImageUtils.withAlpha(this.levelHelper.secondaryColor(), 0.5F));
        this.scoreProgress.setFinishedStrokeWidth(ImageUtils.dpToPx(this.getActivity(), 16));
        this.scoreProgress.setUnfinishedStrokeWidth(ImageUtils.dpToPx(this.getActivity(), 16));
        this.scoreProgress.setTextColor(this.levelHelper.textOnCardColor());
        this.levelHelper.applyCardAndTexts(this.appBarLayout, Arrays.asList(this.questionText), new ArrayList());
        this.showResultsButton.setText(this.stringProvider.getString("quiz.labels.results"));
        this.resultTitle.setText(this.stringProvider.getString("quiz.labels.results"));
        this.viewQuizButton.setText(this.stringProvider.getString("quiz.labels.answers"));
    }

    @Override
    protected void setupViews() {
        // Loads all quizzes for the feature; QuizRecordCallback then picks the one matching
        // itemId.
        this.featureLoader.loadAll(new QuizRecordCallback(this, this));
    }

    /**
     * Despite its name this always fetches the quiz by itemId; with showLoading true it first
     * hides the start and retry views and shows the spinning loading overlay.
     */
    @Override
    protected void setRetryVisible(final boolean showLoading) {
        if (showLoading) {
            this.startContainer.setVisibility(View.GONE);
            this.retryOverlay.setVisibility(View.GONE);
            this.loadingOverlay.setVisibility(View.VISIBLE);
            this.progressWheel.spin();
        }
        this.featureLoader.fetchByKey(itemId, new LoadQuizCallback(this, showLoading));
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quiz;
    }

    @Override
    public void onShow() {

    }
}
