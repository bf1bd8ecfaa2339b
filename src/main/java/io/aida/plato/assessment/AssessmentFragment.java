/*
 * Shows one assessment as a pager of questions with previous and next/finish controls, and submits
 * the answers when the last question is confirmed. setupViews loads the assessment from either the
 * lesson store or the assessment store, depending on the feature type. A fetch by key can later
 * replace it and rebuild the pager. The shared assessment field feeds the pager adapter, the
 * button state and the submit step. Answer sheets are read and written through
 * AssessmentRepository instances keyed by feature and level, and moving forward saves the current
 * question's answer first.
 */
package io.aida.plato.assessment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.AssessmentRepository;
import io.aida.plato.api.AssessmentsRepository;
import io.aida.plato.api.Callback;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.model.Assessment;
import io.aida.plato.model.ContentList;
import io.aida.plato.model.AssessmentQuiz;
import io.aida.plato.model.QuizList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

public class AssessmentFragment extends LoadingFragment{

    /**
     * Loads the standalone assessment list and fetches single assessments by key when a refresh is
     * needed.
     */
    private AssessmentsRepository assessmentLoader;
    /**
     * Used instead of assessmentLoader when the feature is a learning module.
     */
    private LessonRepository moduleLoader;
    private AssessmentRepository answerStore;

    private ImageView previousIcon;
    private ImageView nextIcon;

    private RelativeLayout previousContainer;
    private RelativeLayout nextContainer;

    View contentContainer;
    ViewPager pager;

    /**
     * Set by setupViews or by the keyed fetch in setRetryVisible; populatePager, updateButtons and
     * the button handlers all read it.
     */
    AssessmentQuiz assessment;

    QuestionPagerAdapter pagerAdapter;
    private TextView finishLabel;

    protected StringResolver labels;

    /**
     * Builds a fresh adapter from the current assessment, so calling it again after a refetch
     * replaces every question page, then sets the buttons for position 0.
     */
    final void populatePager() {
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), level, getActivity(), featureId2, assessment);
        pager.setAdapter(pagerAdapter);
        updateButtons(0);
    }

    /**
     * Every call first restores full opacity and the "next" label, because the same controls serve
     * all pages and a dim or finish label left from an earlier page would otherwise stay. With 5
     * questions lastQuestion is 4: position 0 dims previous to half opacity, and position 4 shows
     * the finish label and dims next if the assessment is closed or already completed.
     */
    private void updateButtons(int position) {
        int currentItem = position;
        int lastQuestion = assessment.getQuestionCount() - 1;
        nextContainer.setAlpha(1);
        previousContainer.setAlpha(1);
        finishLabel.setText(labels.getString("assessment.labels.next"));
        if (currentItem == 0)
            previousContainer.setAlpha((float)0.5);
        if (currentItem == lastQuestion){
            finishLabel.setText(labels.getString("assessment.labels.finish"));
            if (assessment.isClosed() || hasCompletedAnswers())
                nextContainer.setAlpha((float)0.5);
        }
    }
    /**
     * True only when the user has access and the answer sheet is marked complete; without access
     * it returns false without reading the store.
     */
    final boolean hasCompletedAnswers() {
        if (AccessChecker.hasAccess(getActivity(), level)) {
            Assessment answerSheet = getAnswerSheet();
            if (answerSheet != null)
                return answerSheet.getComplete();
        }
        return false;
    }

    /**
     * Also replaces the answerStore field. When nothing is stored it returns a new, unsaved sheet
     * holding only the assessment id and an empty answers object.
     */
    private Assessment getAnswerSheet() {
        answerStore = new AssessmentRepository(getActivity(), featureId2, level);
        Assessment answerSheet = answerStore.getAssessment(assessment.getIdentity());
        if (answerSheet == null) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("assessment_id", assessment.getIdentity());
            builder.put("assessment_answers", new JSONObject());
            answerSheet =  new Assessment(builder.build());
        }
        return answerSheet;
    }

    /**
     * Rebuilds the stored sheet as complete: answers and start time are carried over and end time
     * is now. Saving happens before the event is posted and the activity finishes, so listeners
     * see the completed sheet.
     */
    final void submitAssessment() {
        AssessmentRepository answerStore = new AssessmentRepository(getActivity(), featureId2, level);
        Assessment answerSheet = answerStore.getAssessment(assessment.getIdentity());
        JsonBuilder builder = new JsonBuilder();
        builder.put("assessment_id",  assessment.getIdentity());
        builder.put("assessment_answers", answerSheet.getAnswers());
        builder.put("start_time", answerSheet.getStartTime());
        builder.put("end_time", DateUtils.now().longValue());
        builder.put("is_complete", true);
        answerSheet = new Assessment(builder.build());
        answerStore.save(answerSheet);
        de.greenrobot.event.EventBus.getDefault().post(new ContentEvent(assessment.toString(), "Assessment"));
        getActivity().finish();
    }


    @Override
    public void onShow() {

    }

    /**
     * The feature id must be read before the repositories are created, since they are keyed by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureId2 = getArguments().getString("feature_id");
        assessmentLoader = new AssessmentsRepository(
                getActivity(), featureId2, level);
        moduleLoader = new LessonRepository(
                getActivity(), featureId2, level);
        labels = new StringResolver(getActivity(), level);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.assessment;
    }

    /**
     * Looks up the views once; styling, button listeners and pager setup all use these fields.
     */
    @Override
    public void onLoadContent() {
        pager = (ViewPager) getView().findViewById(R.id.assessment_questions_pager);
        contentContainer = getView().findViewById(R.id.content_container);
        nextIcon = (ImageView) getView().findViewById(R.id.next);
        previousIcon = (ImageView) getView().findViewById(R.id.previous);
        previousContainer = (RelativeLayout) getView().findViewById(R.id.previous_container);
        nextContainer = (RelativeLayout) getView().findViewById(R.id.next_container);
        finishLabel = (TextView) getView().findViewById(R.id.finish);
    }

    @Override
    public void onRefreshContent() {
        super.onRefreshContent();
        levelHelper.applyGradientBackground(getView());
        levelHelper.applySecondaryBackground(previousContainer);
        levelHelper.applySecondaryBackgroundAndTexts(nextContainer, Arrays.asList(finishLabel), new ArrayList<TextView>());
        // Both icons are tinted with the text-on-secondary color to match the secondary
        // backgrounds applied just above.
        nextIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_right, levelHelper.textOnSecondaryColor()));
        previousIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_left, levelHelper.textOnSecondaryColor()));
    }

    /**
     * Picks the source by the feature's type: a LearningModule feature looks the item up among the
     * module contents, and any other feature looks it up in the assessment list. In both paths a
     * missing item calls setRetryVisible(true), which refetches by key, and showContent runs
     * either way.
     */
    @Override
    protected void setupViews() {
        if (level.createStore(getActivity()).getRoot().getFeature(featureId2).isType("LearningModule")) {
            moduleLoader.loadAll(new ResultHandler<ContentList>(this) {
                @Override
                protected void onResult(boolean successful, ContentList data) {
                    assessment = data.findWidget(itemId2);
                    if (assessment == null)
                        setRetryVisible(true);
                    else
                        populatePager();
                    showContent();
                }
            });
        }
        else {
            assessmentLoader.loadAll(new ResultHandler<QuizList>(this) {
                @Override
                public void onResult(boolean successful, QuizList assessmentList) {
                    assessment = assessmentList.findByIdentity(itemId2);
                    if (assessment == null)
                        setRetryVisible(true);
                    else
                        populatePager();
                    showContent();
                }
            });
        }
    }

    @Override
    public void onLoadStart() {
        // Next saves the visible question's answer before anything else, so typed text is kept
        // whether the user moves on or finishes.
        nextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = pager.getCurrentItem();
                int lastQuestion = assessment.getQuestionCount() - 1;
                Boolean completingTest = currentItem == lastQuestion;
                QuestionFragment fragment = pagerAdapter.getFragment(currentItem);
                fragment.saveAnswer();
                // On the last question the confirm dialog appears only for an open, uncompleted
                // assessment; otherwise the click does nothing further. Submit calls
                // submitAssessment, and cancel just closes the dialog.
                if (completingTest) {
                    if(!assessment.isClosed() && !hasCompletedAnswers()) {
                        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(getActivity());
                        confirmBuilder.setMessage(labels.getString("assessment.message.finish"));
                        confirmBuilder.setPositiveButton(labels.getString("assessment.labels.submit"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitAssessment();
                            }
                        });
                        confirmBuilder.setNegativeButton(labels.getString("assessment.labels.cancel"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = confirmBuilder.create();
                        alert.show();
                    }
                } else {
                    pager.setCurrentItem(currentItem + 1);
                    // The new position is passed explicitly rather than read back from the pager.
                    updateButtons(currentItem + 1);
                }

            }
        });

        // On the first page ViewPager clamps setCurrentItem(-1) to 0, so the buttons are refreshed
        // from the pager's actual position.
        previousContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = pager.getCurrentItem();
                pager.setCurrentItem(currentItem-1);
                updateButtons(pager.getCurrentItem());
            }
        });
    }

    @Override
    protected void setRetryVisible(final boolean visible) {
        if (visible) {
            contentContainer.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel2.spin();
        }
        assessmentLoader.fetchByKey(itemId2, new Callback<String>(){
            @Override
            public void onResult(boolean successful, String data) {
                // Results that arrive once the fragment is no longer ready are ignored. The pager
                // is rebuilt only when the fetched assessment differs from the current one.
                if (successful && isReady()) {
                    AssessmentQuiz updatedAssessment = new AssessmentQuiz(JsonUtils.parseObject(data));
                    if (!updatedAssessment.equals(assessment)) {
                        assessment = updatedAssessment;
                        populatePager();
                    }
                    if (visible) {
                        loadingOverlay.setVisibility(View.GONE);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                } else if (isReady()) {
                    Toaster.show(getActivity(), labels.getString("assessment.message.error"));
                    if (visible) {
                        loadingOverlay.setVisibility(View.GONE);
                        retryOverlay.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }
}
