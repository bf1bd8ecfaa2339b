/*
 * Modal screen that hosts a single SurveyFragment in its fragment container. onCreate reads the
 * feature id from the intent. It builds the fragment with that id plus the level, item id and
 * question id, then puts it into the container. onResume asks the fragment to refresh each time
 * the screen comes back.
 */
package io.aida.plato.activities.surveys;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.activities.surveys.pager.SurveyFragment;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class SurveyModalActivity extends ModalActivity {

    private BaseStarterFragment questionFragment;
    private String featureId;

    /**
     * Create the Question Fragment.
     *
     * @return - Question Fragment
     */
    private BaseStarterFragment createQuestionFragment() {
        // level and extras are inherited from ModalActivity. featureId must already be set by
        // onCreate.
        BaseStarterFragment questionFragment = new SurveyFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", level);
        arguments.putString("item_id", extras.getString("item_id"));
        arguments.putString("feature_id", this.featureId);
        arguments.putString("question_id", extras.getString("question_id"));
        questionFragment.setArguments(arguments);
        return questionFragment;
    }

    /**
     * Load the question fragment into the container and hide the action button.
     *
     * @param savedInstanceState - Saved data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createQuestionFragment, which copies this.featureId into the fragment
        // arguments.
        this.featureId = getIntent().getExtras().getString("feature_id");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.questionFragment = createQuestionFragment();
        fragmentTransaction.replace(R.id.fragment_container, questionFragment);
        fragmentTransaction.commit();
        // The action button stays hidden on this screen.
        this.hideActionButton();
    }

    /**
     * Refresh the question fragment when the activity regains focus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // questionFragment is set in onCreate, which runs before onResume in the activity
        // lifecycle.
        this.questionFragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        this.enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        // Finishes first, then sets a fade-in and a top-to-bottom exit animation for the closing
        // transition.
        finish();
        this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in,R.anim.top_to_bottom_exit);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    /**
     * These load callbacks do nothing in this activity.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }
}
