/*
 * Shows a ChallengeTasksFragment in a modal screen for a single challenge that arrives as JSON in
 * the "challenge" extra. onCreate parses the challenge, builds the fragment with the level, the
 * challenge JSON and the feature id, and swaps it into the fragment container. onResume then
 * refreshes that fragment each time the screen returns to the front.
 */
package io.aida.plato.activities.challenges;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Challenge;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ChallengeModalActivity extends ModalActivity {

    private Challenge challenge;
    private BaseStarterFragment fragment;

    /**
     * The challenge must already be parsed, because its toString supplies the fragment's
     * "challenge" argument; level and extras come from ModalActivity.
     */
    private BaseStarterFragment createFragment() {
        ChallengeTasksFragment fragment = new ChallengeTasksFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        args.putString("challenge", this.challenge.toString());
        args.putString("feature_id", this.extras.getString("feature_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        // The title comes from the parsed challenge, so it is only available after onCreate has
        // set it.
        return this.challenge.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // This must run before createFragment, which reads this.challenge.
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

        // The fragment is created in onCreate, which runs before every onResume.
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
        // Calling overridePendingTransition right after finish makes the modal leave with a
        // fade-in and the top_to_bottom_exit animation.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
