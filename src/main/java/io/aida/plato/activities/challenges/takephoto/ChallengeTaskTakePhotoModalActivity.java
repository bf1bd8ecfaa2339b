/*
 * Hosts the take-photo step of a challenge task in a modal screen. onCreate parses the task and
 * challenge from intent extras as JSON. It then builds a TakePhotoFragment carrying them plus the
 * level and feature id, puts it in the fragment container and hides the action button. Activity
 * results are forwarded to that fragment, each resume refreshes it, and closing finishes the
 * screen with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.challenges.takephoto;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeTaskTakePhotoModalActivity extends ModalActivity {
    private ChallengeTaskDetails challengeTask;
    private Challenge challenge;
    private BaseStarterFragment fragment;

    /**
     * Reads the inherited level and extras as well as the task and challenge parsed in onCreate.
     * It must therefore run only after those are set.
     */
    private BaseStarterFragment createFragment() {
        TakePhotoFragment fragment = new TakePhotoFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("challenge_task", challengeTask.toString());
        args.putString("challenge", challenge.toString());
        args.putString("feature_id", extras.getString("feature_id"));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return challengeTask.getTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop screen is started from this activity, so its result arrives here. It is passed
        // on to the fragment, which handles both the camera and crop request codes.
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();

        challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(extras.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(extras.getString("challenge")));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        fragment = createFragment();
        transaction.replace(R.id.fragment_container, fragment);

        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the fragment is already set here.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }
}
