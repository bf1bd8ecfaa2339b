/*
 * Runs a multi-question quiz task in a ViewPager, one ChallengeTaskQuizQuestionFragment per page,
 * supplied by QuizPagerAdapter. The previous and next controls move the pager and call
 * updateNavigation to dim or relabel the buttons. The next listener asks the current page to save
 * its answer. On the last page it asks for confirmation and then calls submitAnswers, which
 * submits the stored answers as complete, posts a ContentEvent and closes the activity.
 */
package io.aida.plato.activities.challenges.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.rics.india.R;

public class ChallengeTaskQuizFragment extends BaseStarterFragment {

    private ImageView nextIcon;
    private ImageView previousIcon;
    private RelativeLayout previousContainer;
    private RelativeLayout nextContainer;
    private String featureId;
    ChallengeTaskDetails challengeTask;
    private Challenge challenge;
    protected StringResolver translator;
    /**
     * pager and pagerAdapter are package-visible because the next and previous click listeners
     * read and move the current page through them.
     */
    QuizPagerAdapter pagerAdapter;
    ViewPager pager;
    private TextView finishLabel;

    @Override
    public void onLoadContent() {
        pager = (ViewPager) getView().findViewById(R.id.assessment_questions_pager);
        nextIcon = (ImageView) getView().findViewById(R.id.next);
        previousIcon = (ImageView) getView().findViewById(R.id.previous);
        previousContainer = (RelativeLayout) getView().findViewById(R.id.previous_container);
        // The previous control is always shown; updateNavigation dims it on the first page.
        previousContainer.setVisibility(View.VISIBLE);
        nextContainer = (RelativeLayout) getView().findViewById(R.id.next_container);

        finishLabel = (TextView) getView().findViewById(R.id.finish);
    }

    @Override
    public void onRefreshContent() {

        // Theme colors come from levelHelper; the button icons are tinted with the card text color
        // so they stay visible on the card background.
        levelHelper.applyGradientBackground(getView());

        levelHelper.applySecondaryBackground(previousContainer);
        levelHelper.applyPrimaryCardAndTexts(nextContainer, Arrays.asList(finishLabel), new ArrayList<>());
        nextIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_right, levelHelper.textOnCardColor()));
        previousIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_left, levelHelper.textOnCardColor()));
    }

    @Override
    public void onLoadStart() {
        // Listeners are attached in onLoadStart and rely on nextContainer and previousContainer
        // already being found by onLoadContent.
        nextContainer.setOnClickListener(new QuizNextClickListener(this));

        previousContainer.setOnClickListener(new QuizPreviousClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_task_quiz;
    }

    @Override
    protected void setupViews() {
        // The pager must have its adapter before showContent so the first page and its navigation
        // state are ready when shown.
        setupPager();
        showContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        featureId = bundle.getString("feature_id");
        translator = new StringResolver(getActivity(), level);
        challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(bundle.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(bundle.getString("challenge")));
    }

    private void setupPager() {
        pagerAdapter = new QuizPagerAdapter(getChildFragmentManager(), level, getActivity(), featureId, challenge, challengeTask);
        pager.setAdapter(pagerAdapter);
        // Page 0 is the starting position, so the first call dims the previous control at once.
        updateNavigation(0);
    }

    // dims the previous button on the first page and shows "finish" on the last one
    void updateNavigation(int position) {
        // This is the index of the last page: with 5 questions, it is 4, and that page shows
        // "finish" instead of "next".
        int available_pages = challengeTask.getQuestionCount() - 1;

        // Alpha and label are reset on every call because the same views are reused as the user
        // pages back and forth.
        nextContainer.setAlpha(1);
        previousContainer.setAlpha(1);
        finishLabel.setText(translator.getString("quiz_task.labels.next"));
        if (position == 0) {
            previousContainer.setAlpha(0.5f);
        }

        // With a single question, position 0 is both first and last, so previous is dimmed and the
        // label reads finish.
        if (position == available_pages) {
            finishLabel.setText(translator.getString("quiz_task.labels.finish"));
        }
    }

    @Override
    public void onShow() {

    }


    /**
     * Builds the final submission from the answers saved page by page, marks it complete with a
     * timestamp in seconds, submits it, notifies listeners and closes the quiz.
     */
    final void submitAnswers() {

        ChallengeTaskRepository answerRepository = new ChallengeTaskRepository(getActivity(), featureId, challenge.getIdentity(), level);
        // The saved answers come from the same repository key the question pages write to, so each
        // page's last saved answer is included.
        ChallengeSubmission answer = answerRepository.findOrCreateAnswer(challengeTask.getId());

        JsonBuilder builder = new JsonBuilder();
        builder.put("challenge_task_id", challengeTask.getId());
        builder.put("assessment_answers", answer.getAssessmentAnswers());
        builder.put("timestamp", (new Date().getTime())/1000);
        builder.put("is_complete", true);
        JSONObject object = builder.build();

        ChallengeSubmission submission = new ChallengeSubmission(object);
        answerRepository.submitAnswer(submission);

        ContentEvent contentEvent = new ContentEvent(challengeTask.toString(), "ChallengeTask");
        // The event carries the task's JSON string, so subscribers receive the task that was just
        // completed.
        de.greenrobot.event.EventBus.getDefault().post(contentEvent);

        getActivity().finish();
    }
}
