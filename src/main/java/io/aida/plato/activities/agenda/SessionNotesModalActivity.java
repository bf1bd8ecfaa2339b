/*
 * Modal screen that hosts a SessionNotesFragment. onCreate reads the intent extras, builds the
 * fragment with the level, session JSON and feature id, and places it in the fragment container.
 * The fragment is refreshed on every resume and receives the activity's results. Closing finishes
 * the activity with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class SessionNotesModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    /**
     * Set at the start of onCreate; getFragment and getScreenTitle read from it.
     */
    private Bundle extras;

    private BaseStarterFragment getFragment() {
        SessionNotesFragment fragment = new SessionNotesFragment();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded because SessionNotesFragment.takePhoto starts the camera from this activity
        // when the fragment has no parent fragment, so the photo result arrives here first.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Runs on every resume, including the return from the camera app.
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
