/*
 * Opens a modal screen for a quiz challenge task. onCreate parses the task and challenge from the
 * intent extras and creates a ChallengeTaskQuizFragment with level, task, challenge and feature id
 * as arguments. The fragment replaces the container content and is refreshed each time the
 * activity resumes. The title comes from the task, and closing finishes with a fade and slide-down
 * animation.
 */
package io.aida.plato.activities.challenges.quiz;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeTaskQuizModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private ChallengeTaskDetails challengeTask;
    private Challenge challenge;

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        // challengeTask is available only after onCreate has parsed it from the extras.
        return challengeTask.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The task must be parsed before createFragment runs, because the fragment arguments are
        // built from its toString output.
        challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(extras.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(extras.getString("challenge")));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        // No action button is shown; the quiz finishes through its own submit dialog.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume asks the quiz fragment to refresh, which rebinds its themed views.
        fragment.refresh();
    }

    private BaseStarterFragment createFragment() {
        ChallengeTaskQuizFragment fragment = new ChallengeTaskQuizFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("challenge_task", challengeTask.toString());
        bundle.putString("challenge", challenge.toString());
        // "feature_id" is required by the fragment to construct its answer repository.
        bundle.putString("feature_id", extras.getString("feature_id"));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // The animation override is applied right after finish so the quiz closes with a fade and
        // slide-down.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
