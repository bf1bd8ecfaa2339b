/*
 * Runs one paged survey inside a ViewPager. setupViews loads either learning-module content or the
 * survey list, and the callbacks set survey and call loadSurvey, which builds a SurveyPagerAdapter
 * directly for remote surveys or through AccessChecker otherwise. Answers arrive as
 * SurveyAnswerEvent through EventBus, registered between onViewCreated and onDestroyView, and are
 * kept in memory for anonymous remote surveys or saved as drafts in AnswerStore for the rest.
 * NextClickListener and PreviousClickListener move the pager and call updateNavigation, and
 * submitSurvey either syncs the answers remotely or marks the stored sheet complete.
 */
package io.aida.plato.activities.surveys.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.surveys.SurveyAnswerEvent;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.api.SurveyAnswersRemoteService;
import io.aida.plato.api.SurveyRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.ProgressList;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.TaskRunner;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.rics.india.R;

import de.greenrobot.event.EventBus;

public class SurveyFragment extends LoadingFragment {

    private SurveyRepository surveyRepository;

    /**
     * Set by loadAnswers on each store-backed call; onEvent saves drafts through it, so
     * loadAnswers must run before that save.
     */
    private AnswerStore answerStore;
    /**
     * Set by SurveyCallback, LearningModuleCallback or SurveyLoadCallback; loadAnswers,
     * updateNavigation and the listeners dereference it without a null check, so they assume a
     * survey has loaded.
     */
    PagedSurvey survey;
    /**
     * This field and the next two are package-visible so the listeners, tasks and callbacks in
     * this package can use them.
     */
    ViewPager pager;
    View contentContainer;
    /**
     * Replaced by each setupPager call.
     */
    SurveyPagerAdapter pagerAdapter;
    private ImageView nextButton;
    private ImageView previousButton;
    private RelativeLayout previousContainer;
    private RelativeLayout nextContainer;
    private TextView finishButton;
    protected StringResolver labels;
    private LessonRepository learningModuleLoader;
    /**
     * Read from the question_id argument, empty when absent; a non-blank value makes setupPager
     * open on that question.
     */
    private String questionId;
    /**
     * Last sheet returned by loadAnswers; submitSurvey reads this field directly for remote
     * surveys.
     */
    private SurveyAnswerSheet answers;


    /**
     * Returns the working answers. Anonymous remote surveys keep them in memory for the session. Other
     * surveys reload them from AnswerStore on every call, replacing the answers field each time.
     * Either branch creates an empty set when none exists.
     */
    final SurveyAnswerSheet loadAnswers() {
        if (this.survey.isRemote() && this.survey.isAnonymous()) {
            if (this.answers == null) {
                this.answers = SurveyAnswerSheet.createEmpty(this.survey.getId());
            }

            return this.answers;
        }

        // A fresh store is built on every call and kept in answerStore for the draft save in
        // onEvent.
        answerStore = new AnswerStore(getActivity(), featureId2, level);
        answers = answerStore.findOrCreate(survey.getId());
        if (answers == null) {
            answers = SurveyAnswerSheet.createEmpty(survey.getId());
        }

        return answers;
    }

    final void loadSurvey() {
        // Remote surveys skip the access check and build the pager at once.
        if (this.survey.isRemote()) {
            this.setupPager();
        } else {
            // AccessChecker decides which of the three tasks runs: build the pager, do nothing, or
            // close the activity.
            AccessChecker.checkAccess(getActivity(), this.level, new ShowPagerTask(this), new NoOpTask(this), new FinishActivityTask(this));
        }
    }

    final void setupPager() {
        // A new adapter on every call, so its fixed page count follows the current survey.
        pagerAdapter = new SurveyPagerAdapter(getChildFragmentManager(), level, featureId2, survey);
        this.pager.setAdapter(this.pagerAdapter);
        if (StringUtils.isNotBlank(questionId)) {
            // The question's index in the question list is used directly as the pager position.
            int questionIndex = survey.getQuestions().indexOfQuestion(questionId);
            this.pager.setCurrentItem(questionIndex);
            updateNavigation(questionIndex);
        } else {
            updateNavigation(0);
        }
    }

    final void submitSurvey() {
        if (survey.isRemote()) {
            // The answers field sent here is current because NextClickListener called loadAnswers
            // for canSubmit just before showing the dialog.
            EntityStore<SurveyAnswerSheet, ProgressList> remoteService = new SurveyAnswersRemoteService(getActivity(), this.featureId2, level);
            JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id", this.survey.getId());
            builder.put("survey_answers", answers.toJson());
            builder.put("is_complete", true);
            JSONObject object = builder.build();
            // Sent with is_complete true; the outcome goes to SubmitCallback.
            remoteService.saveAndSync(new SurveyAnswerSheet(object), new SubmitCallback(this));
            // Cleared after handing the sheet to saveAndSync, so a following round starts with no
            // answers.
            answers = SurveyAnswerSheet.createEmpty(survey.getId());
            // When the survey has more, loadSurvey rebuilds the pager (remote, so straight to
            // setupPager); otherwise the activity closes.
            if(survey.hasMore()) {
                this.loadSurvey();
            } else {
                getActivity().finish();
            }
        } else {
            // Rereads the stored sheet and saves it back with is_complete true, turning the draft
            // into a finished sheet.
            AnswerStore store = new AnswerStore(getActivity(), featureId2, level);
            SurveyAnswerSheet surveyAnswer = store.findOrCreate(survey.getId());
            JsonBuilder builder = new JsonBuilder();
            builder.put("survey_id", survey.getId());
            builder.put("survey_answers", surveyAnswer.toJson());
            builder.put("is_complete", true);
            JSONObject object = builder.build();
            store.save(new SurveyAnswerSheet(object));
            getActivity().finish();
        }
        // Posted after either branch; finish() only schedules the activity to close, so this line
        // still runs.
        EventBus.getDefault().post(new ContentEvent(survey.toString(), "Survey"));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.survey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The feature id and level key the repositories, the labels and every AnswerStore built
        // later.
        featureId2 = args.getString("feature_id");
        questionId = args.getString("question_id", "");


        this.surveyRepository = new SurveyRepository(getActivity(), featureId2, level);
        this.learningModuleLoader = new LessonRepository(getActivity(), featureId2, level);

        labels = new StringResolver(getActivity(), level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so answer events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Writes one question's answer into the JSON from loadAnswers, and saves it to the AnswerStore
     * as a draft when loadAnswers reads it from there. Any JSON failure is logged and the event is
     * dropped.
     */
    public void onEvent(SurveyAnswerEvent event) {
        try {
            SurveyQuestion question = this.survey.getQuestions().findQuestion(event.questionId);
            // For store-backed surveys this call also sets answerStore, which the draft save at
            // the end relies on.
            JSONObject object = this.loadAnswers().toJson();
            // A non-blank text answer is stored with empty options; a blank one removes the
            // question's entry.
            if (question.isText()) {
                if (StringUtils.isNotBlank(event.answerText)) {
                    JsonBuilder builder = new JsonBuilder();
                    builder.put("answer_text", event.answerText);
                    builder.put("options", new JSONArray());

                    JSONObject optionObject = builder.build();
                    object.put(question.getId(), optionObject);
                } else {
                    if (object.has(question.getId())) {
                        object.remove(question.getId());
                    }
                }
            } else if (question.isDropdown() || question.isRating()) {
                // Dropdown and rating store the chosen value as a one-item options list, replacing
                // any earlier choice.
                JsonBuilder builder = new JsonBuilder();
                builder.put("answer_text", "");
                JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
                arrayBuilder.add(event.answerText);
                builder.put("options", arrayBuilder.build());
                JSONObject optionObject = builder.build();

                object.put(question.getId(), optionObject);
            } else if (question.isMultiSelect()) {
                // Toggle the chosen option in the current selection
                List<String> selected = this.loadAnswers().getAnswer(question.getId()).getOptions();
                // Example: with [a, b] selected, event b gives [a] and event c gives [a, b, c].
                boolean found = false;
                JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
                for (String option : selected) {
                    if (option.equals(event.answerText)) {
                        found = true;
                    } else {
                        arrayBuilder.add(option);
                    }
                }
                if (!found) {
                    arrayBuilder.add(event.answerText);
                }
                JSONArray array = arrayBuilder.build();
                // Deselecting the only selected option removes the entry, e.g. [a] with event a.
                if (array.length() == 0) {
                    object.remove(question.getId());
                } else {
                    JsonBuilder builder = new JsonBuilder();
                    builder.put("answer_text", "");
                    builder.put("options", array);
                    JSONObject optionObject = builder.build();
                    try {
                        object.put(question.getId(), optionObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // loadAnswers() re-reads the store for these surveys, so the edit is kept there.
            if (!(this.survey.isRemote() && this.survey.isAnonymous())) {
                // Saved with is_complete false as a draft; a question type matching none of the
                // branches above still reaches here with object unchanged.
                JsonBuilder draftBuilder = new JsonBuilder();
                draftBuilder.put("survey_id", this.survey.getId());
                draftBuilder.put("survey_answers", object);
                draftBuilder.put("is_complete", false);
                this.answerStore.save(new SurveyAnswerSheet(draftBuilder.build()));
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onStop() {
        // Saves the visible page's answer before the fragment stops.
        TaskRunner.run(new SaveCurrentPageTask(this));
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for SurveyAnswerEvent; onDestroyView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadContent() {
        // onLoadStart, onRefreshContent and updateNavigation use these views, so this must run
        // before them.
        this.pager = (ViewPager) getView().findViewById(R.id.survey_questions_pager);
        this.contentContainer = getView().findViewById(R.id.content_container);

        nextButton = (ImageView) getView().findViewById(R.id.next);
        previousButton = (ImageView) getView().findViewById(R.id.previous);

        previousContainer = (RelativeLayout) getView().findViewById(R.id.previous_container);
        nextContainer = (RelativeLayout) getView().findViewById(R.id.next_container);

        finishButton = (TextView) getView().findViewById(R.id.finish);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onRefreshContent() {
        super.onRefreshContent();
        // Applies level theming; both arrow icons are tinted with the card text color.
        levelHelper.applyGradientBackground(getView());

        levelHelper.applySecondaryBackground(previousContainer);
        levelHelper.applySecondaryBackgroundAndTexts(nextContainer, Arrays.asList(finishButton), new ArrayList<TextView>());
        nextButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_right, levelHelper.textOnCardColor()));
        previousButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_left, levelHelper.textOnCardColor()));
    }

    @Override
    protected void setupViews() {
        // The feature type picks the loader: a LearningModule feature loads through
        // LessonRepository, any other through SurveyRepository, and both callbacks end in
        // loadSurvey.
        if (this.level.createStore(getActivity()).getContent().getFeature(featureId2).isType("LearningModule")) {
            learningModuleLoader.loadAll(new LearningModuleCallback(this, this));
        } else {
            surveyRepository.loadAll(new SurveyCallback(this, this));
        }
    }

    @Override
    public void onLoadStart() {
        // Each listener keeps this fragment to reach the pager, adapter and survey.
        nextContainer.setOnClickListener(new NextClickListener(this));
        previousContainer.setOnClickListener(new PreviousClickListener(this));
    }

    /**
     * Restyles Next and Previous for the page at nextPosition and starts loading its audio. Each
     * call first resets alpha and the label, so dimming left from an earlier page does not
     * persist. Dimming only changes alpha; the click listeners stay active.
     */
    void updateNavigation(int nextPosition) {
        int pageCount = this.survey.getPageCount();
        nextContainer.setAlpha(1);
        previousContainer.setAlpha(1);
        finishButton.setText(labels.getString("survey.labels.next"));
        if (nextPosition == 0) {
            // Position 0 dims Previous, which PreviousClickListener also ignores there.
            previousContainer.setAlpha((float) 0.5);
        }

        // The last page turns the label into finish. It dims Next until every question is answered.
        if (nextPosition == pageCount - 1) {
            // With 5 pages this is position 4.
            finishButton.setText(labels.getString("survey.labels.finish"));
            // Goes through loadAnswers, so for store-backed surveys this also refreshes answers
            // and answerStore.
            if (!this.survey.isFullyAnswered(this.loadAnswers())) {
                nextContainer.setAlpha((float) 0.5);
            }
        }
        // Loads audio for the page just shown.
        TaskRunner.run(new PageRefreshTask(this, nextPosition));
    }

    /**
     * With visible true it hides the content and retry views and shows the spinning loading
     * overlay. In either case it fetches the survey by itemId2, and SurveyLoadCallback rebuilds
     * the pager and, for true, restores the views.
     */
    @Override
    protected void setRetryVisible(boolean visible) {
        if (visible) {
            contentContainer.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel2.spin();
        }
        surveyRepository.fetchByKey(itemId2, new SurveyLoadCallback(this, visible));
    }
}
