/*
 * Modal screen hosting a NewJobFragment for creating a job. onCreate reads the launching intent's
 * extras and places the fragment in fragment_container with level and feature_id as arguments,
 * then hides the action button. Each onResume refreshes the fragment, and closing plays a fade-in
 * with a top-to-bottom exit.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class NewJobModalActivity extends ModalActivity {

    private BaseStarterFragment currentFragment;
    private Bundle extras;

    public NewJobModalActivity() {

    }

    /**
     * Relies on extras being set by onCreate; level and featureHelper are inherited. Unlike the
     * notes modal, no job item is passed.
     */
    private BaseStarterFragment createFragment() {
        BaseStarterFragment fragment = new NewJobFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("feature_id", extras.getString("feature_id"));

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("customer_new_job.action");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be present, or createFragment fails with a NullPointerException.
        extras = getIntent().getExtras();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentFragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, currentFragment);
        fragmentTransaction.commit();

        hideActionButton();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate has already created currentFragment, so it is non-null here.
        currentFragment.refresh();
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
    public void closeScreen() {
        finish();
        // Called right after finish() so these animations replace the default exit transition.
        this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in,
                R.anim.top_to_bottom_exit);
    }
}
