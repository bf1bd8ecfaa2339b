/*
 * Hosts the puzzle challenge in a modal screen. onCreate parses the task and challenge JSON
 * strings from the launching intent. It then places a PuzzleFragment that receives the level, both
 * objects re-serialised with toString, and the feature id. The screen title comes from the task,
 * the action button starts hidden, and every resume refreshes the fragment.
 */
package io.aida.plato.activities.challenges.puzzle;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeTaskPuzzleModalActivity extends ModalActivity {

    private ChallengeTaskDetails challengeTask;
    private Challenge challenge;
    private BaseStarterFragment fragment;

    private BaseStarterFragment createFragment() {
        PuzzleFragment fragment = new PuzzleFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        args.putString("challenge_task", this.challengeTask.toString());
        args.putString("challenge", this.challenge.toString());
        // feature_id is read from the inherited extras field, not the local Bundle in onCreate, so
        // it depends on that field holding a feature_id.
        args.putString("feature_id", this.extras.getString("feature_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return this.challengeTask.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        this.challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(extras.getString("challenge_task")));
        this.challenge = new Challenge(JsonUtils.parseObject(extras.getString("challenge")));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // createFragment reads challengeTask and challenge, so both parses above must come first.
        this.fragment = this.createFragment();
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        this.hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragment.refresh();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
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
    protected void onActionClicked() {
       // Pressing the action button enables the inherited close action rather than closing the
       // screen directly.
       this.enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        this.finish();
        // overridePendingTransition must follow finish to replace the default closing animation.
        this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
