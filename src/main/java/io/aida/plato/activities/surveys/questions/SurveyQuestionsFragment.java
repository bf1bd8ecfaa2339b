/*
 * Hosts the question list for one survey and keeps its answers. setupViews loads either the
 * feature's learning modules or its surveys. The callbacks then put the matching survey on the
 * fragment, or fall back to fetching it by key through setRetryVisible. showSurvey builds a
 * QuestionsAdapter and hides submit for closed or completed surveys. Answer edits arrive on the
 * EventBus as SurveyAnswerEvent while the view exists. The package-visible fields let the
 * callbacks and submit listener read and replace this state.
 */
package io.aida.plato.activities.surveys.questions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.surveys.SurveyAnswerEvent;
import io.aida.plato.api.AnswerStore;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.api.SurveyRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.components.feed.PagedEndlessScrollListener;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.PagedSurvey;
import io.aida.plato.model.SurveyAnswerSheet;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.views.RecyclerViewUtils;
import io.aida.plato.util.StringUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.rics.india.R;

public class SurveyQuestionsFragment extends LoadingFragment {

    private SurveyRepository surveyLoader;
    private LessonRepository moduleLoader;
    private LinearLayoutManager layoutManager;
    private QuestionsAdapter questionsAdapter;
    private RecyclerView questionList;
    private Button submitButton;
    private AnswerStore answersService;
    private View loadingContainer;

    /**
     * Replaced by ModuleSurveyCallback, SurveyFetchCallback and SurveyLoadCallback, each of which
     * calls showSurvey so the list matches.
     */
    PagedSurvey survey;
    /**
     * For direct-submit surveys this holds the event answers until submit. For others, getAnswers
     * reloads it from the AnswerStore on every call.
     */
    SurveyAnswerSheet surveyAnswers;
    View contentContainer;
    String featureId;

    @Override
    protected int getLayoutId() {
        return R.layout.survey_questions;
    }

    @Override
    public void onShow() {

    }

    /**
     * Direct-submit surveys keep answers in memory and get an empty sheet on first use. Other
     * surveys reread the AnswerStore on each call, which also sets answersService; onEvent needs
     * that field before saving a draft.
     */
    private SurveyAnswerSheet getAnswers(){
        if(survey.isDirectSubmit()){
            if(surveyAnswers == null) {
                surveyAnswers = SurveyAnswerSheet.createEmpty(survey.getIdentity());
            }
            return surveyAnswers;
        }else{
            answersService = new AnswerStore(getActivity(), featureId, level);
            surveyAnswers = answersService.findOrCreate(survey.getIdentity());
            if(surveyAnswers == null){
                surveyAnswers = SurveyAnswerSheet.createEmpty(survey.getIdentity());
            }
            return surveyAnswers;
        }

    }

    final void showSurvey() {
        if(isReady()) {
            layoutManager = new LinearLayoutManager(getActivity());
            PagedEndlessScrollListener listener = new PagedEndlessScrollListener<>(surveyLoader, getView(), layoutManager, false);
            questionsAdapter = new QuestionsAdapter(getActivity(), survey, level, featureId);
            questionList.setLayoutManager(layoutManager);
            questionList.setHasFixedSize(true);
            questionList.setAdapter(createAdapter(questionsAdapter));

            // && binds tighter than ||, so submit hides when the survey is closed, or when it is
            // not direct-submit and isCompleted holds for its answers. This condition never hides
            // the button for an open direct-submit survey.
            if (survey.isClosed() || !survey.isDirectSubmit() && survey.isCompleted(getAnswers())) {
                submitButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        onShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // feature_id comes from the arguments, and the repositories and user service are built
        // once here with it and the level.
        featureId = getArguments().getString("feature_id");
        surveyLoader = new SurveyRepository(getActivity(),featureId,level);
        moduleLoader = new LessonRepository(getActivity(),featureId,level);
        me = new UserService(getActivity(),level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so events stop reaching the fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Bus handler for answer edits posted by AnswerTextWatcher. It edits the JSON from
     * getAnswers() in place. Text: non-empty text is stored with empty options, and empty text
     * removes the entry. Single-select: the entry is replaced by one option. A survey that is not
     * direct-submit then saves the answers to the AnswerStore as a draft.
     */
    public void onEvent(SurveyAnswerEvent answerEvent){
        try {
            // The event's id is mapped back to the question to pick the branch. For text questions
            // the event text is the typed answer; for choice questions it is used as an option
            // value.
            SurveyQuestion question = survey.getQuestions().findQuestion(answerEvent.questionId);
            JSONObject answers = getAnswers().getAnswers();

            if (question.isText()) {
                if (StringUtils.isNotEmpty(answerEvent.answerText)){
                    JsonBuilder answerBuilder = new JsonBuilder();
                    answerBuilder.put("answer_text", answerEvent.answerText);
                    answerBuilder.put("options", new JSONArray());
                    JSONObject surveyAnswerJson = answerBuilder.build();
                    answers.put(question.getId(), surveyAnswerJson);
                }else if(answers.has(question.getId())){
                    answers.remove(question.getId());
                }
            } else if (question.isSingleSelect()) {

                // Single-select stores one option and an empty answer_text, so picking option b
                // after a replaces [a] with [b].
                JsonBuilder answerBuilder = new JsonBuilder();
                answerBuilder.put("answer_text", "");
                JsonArrayBuilder optionsBuilder = new JsonArrayBuilder();
                optionsBuilder.add(answerEvent.answerText);
                answerBuilder.put("options", optionsBuilder.build());

                JSONObject surveyAnswerJson = answerBuilder.build();
                answers.put(question.getId(), surveyAnswerJson);
            } else if (question.isMultiSelect()) {

                // Toggles the chosen option in the current selection.
                List<String> selectedOptions = getAnswers().getAnswer(question.getId()).getOptions();
                // Worked example: with [a, b] selected, event b gives [a] and event c gives [a, b,
                // c]. With [a] selected, event a leaves nothing and the entry is removed.
                boolean found = false;
                JsonArrayBuilder longSelectionBuilder = new JsonArrayBuilder();

                for (String o : selectedOptions) {
                    if (o.equals(answerEvent.answerText)) {
                        found = true;
                        continue;
                    }
                    longSelectionBuilder.add(o);
                }

                if (!found) {
                    longSelectionBuilder.add(answerEvent.answerText);
                }

                JSONArray newOptions = longSelectionBuilder.build();
                // An empty selection removes the entry rather than storing an empty options array.
                if (newOptions.length() == 0) {
                    answers.remove(question.getId());
                } else {
                    JsonBuilder answerBuilder = new JsonBuilder();
                    answerBuilder.put("answer_text", "");
                    answerBuilder.put("options", newOptions);
                    JSONObject surveyAnswerJson = answerBuilder.build();
                    // A failed put here is printed and passed over, so the draft below is saved
                    // without this change.
                    try {
                        answers.put(question.getId(), surveyAnswerJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // getAnswers() re-reads the store for these surveys, so the edit is kept there, as
            // AnswerSaveTask keeps a text edit.
            if (!survey.isDirectSubmit()) {
                // The draft record holds survey_id, the answers and is_complete false.
                JsonBuilder draftBuilder = new JsonBuilder();
                draftBuilder.put("survey_id", survey.getIdentity());
                draftBuilder.put("survey_answers", answers);
                draftBuilder.put("is_complete", Boolean.valueOf(false));
                answersService.save(new SurveyAnswerSheet(draftBuilder.build()));
            }
        }catch (JSONException ex){
            // JSON errors from the branches above are logged to Crashlytics instead of
            // propagating, so the edit stops at the step that failed.
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration waits until the view exists, so answer events posted before then are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadContent() {
        // These views are looked up here, so questionList, contentContainer and submitButton are
        // null until onLoadContent has run.
        questionList = (RecyclerView) getView().findViewById(R.id.list);
        contentContainer = getView().findViewById(R.id.content_container);
        submitButton = (Button) getView().findViewById(R.id.submit);

        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);

        RecyclerViewUtils.configure(questionList);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyPrimaryButtons(Arrays.asList(submitButton));
    }

    @Override
    protected void setupViews() {
        // The feature's type picks the loader: LearningModule features load modules and find the
        // survey as a layout, while other features load surveys.
        if(level.createStore(getActivity()).getFeatures().findById(featureId).isType("LearningModule")) {
            moduleLoader.loadAll(new ModuleSurveyCallback(SurveyQuestionsFragment.this, this));
        }else{
            surveyLoader.loadAll(new SurveyFetchCallback(SurveyQuestionsFragment.this, this));
        }
    }


    @Override
    public void onLoadStart() {
        // Each call sets a new SubmitClickListener, replacing any earlier one.
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void setRetryVisible(boolean visible) {
        // When visible is true, the content and retry views are hidden and the loading overlay
        // spins. The fetch by itemId runs in either case, and SurveyLoadCallback changes the
        // overlays only when visible was true.
        if(visible){
            contentContainer.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel2.spin();
        }
        surveyLoader.fetchByKey(itemId,new SurveyLoadCallback(this,visible));
    }
}
