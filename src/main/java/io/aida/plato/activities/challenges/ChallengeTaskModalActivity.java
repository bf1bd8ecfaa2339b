/*
 * Shows a ChallengeTaskFragment in a modal screen for one task of a challenge. The task and its
 * challenge arrive as JSON strings in the "challenge_task" and "challenge" extras. onCreate parses
 * both, builds the fragment from them plus the level and feature id, and places it in the fragment
 * container. onResume refreshes the fragment each time the screen comes back.
 */
package io.aida.plato.activities.challenges;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTask;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeTaskModalActivity extends ModalActivity {

    private ChallengeTask task;

    private Challenge challenge;

    private BaseStarterFragment fragment;

    /**
     * This reads both task and challenge, so it must run after onCreate has parsed them.
     */
    private BaseStarterFragment createFragment() {
        ChallengeTaskFragment fragment = new ChallengeTaskFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        args.putString("challenge_task", this.task.toString());
        args.putString("challenge", this.challenge.toString());
        args.putString("feature_id", this.extras.getString("feature_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        // The title is the task's, not the challenge's.
        return this.task.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Both objects are parsed before createFragment, which turns them back into strings with
        // toString for the fragment's arguments.
        this.task = new ChallengeTask(JsonUtils.parseObject(extras.getString("challenge_task")));
        this.challenge = new Challenge(JsonUtils.parseObject(extras.getString("challenge")));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, this.fragment);
        fragmentTransaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        // The action button is hidden in onCreate; if the action fires anyway, it only enables the
        // close action.
        enableCloseAction();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void closeScreen() {
        // After finishing, the screen leaves with a fade-in and the top_to_bottom_exit animation.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
