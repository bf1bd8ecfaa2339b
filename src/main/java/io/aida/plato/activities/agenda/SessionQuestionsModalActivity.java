/*
 * Modal screen that hosts a QuestionsFragment built from the intent's level, session JSON and
 * feature id, with the extras' title as the screen title. The fragment is refreshed on every
 * resume, and the action button is hidden at start. Closing finishes the activity with a fade-in
 * and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.agenda;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class SessionQuestionsModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private Bundle extras;

    private BaseStarterFragment getFragment() {
        QuestionsFragment fragment = new QuestionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("session", extras.getString("session"));
        args.putString("feature_id", extras.getString("feature_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return extras.getString("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getFragment runs, because that method copies session and feature_id
        // from these extras.
        extras = getIntent().getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the fragment each time the screen returns to the foreground.
        fragment.refresh();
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
