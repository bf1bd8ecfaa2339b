/*
 * Opens a modal screen for a QR-code challenge task. onCreate parses the task and challenge from
 * the intent extras, then builds a ChallengeTaskQrCodeFragment whose arguments carry them back as
 * JSON strings, together with the level and feature id. The fragment is placed in the container
 * and refreshed on every resume. The task title supplies the screen title, and closing finishes
 * the activity with an exit animation.
 */
package io.aida.plato.activities.challenges.qrcode;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeTaskQrCodeModalActivity extends ModalActivity {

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
        // Relies on onCreate having parsed challengeTask; called earlier, this throws a
        // NullPointerException.
        return challengeTask.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // These must be parsed before createFragment, which serializes both back to strings with
        // toString for the fragment's arguments.
        challengeTask = new ChallengeTaskDetails(JsonUtils.parseObject(extras.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(extras.getString("challenge")));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        // The scanning screen has no action button; the task ends when a matching code is scanned.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, so it is non-null by the time onResume runs.
        fragment.refresh();
    }

    private BaseStarterFragment createFragment() {
        ChallengeTaskQrCodeFragment fragment = new ChallengeTaskQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("challenge_task", challengeTask.toString());
        bundle.putString("challenge", challenge.toString());
        // The fragment reads "feature_id" to build its ChallengeTaskRepository, so this key must
        // be present.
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
        // The transition runs after finish so the screen fades and slides down as it closes.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
