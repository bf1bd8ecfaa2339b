/*
 * Hosts an ActivityLogFragment in a modal screen. onCreate builds the fragment with the current
 * level as its "level" argument, puts it in fragment_container and hides the action button.
 * onResume then refreshes the fragment each time the screen comes back. Closing finishes the
 * activity with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class ActivityLogModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;

    private BaseStarterFragment createFragment() {
        BaseStarterFragment fragment = new ActivityLogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("profile.labels.activity_log");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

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
    protected void onResume() {
        super.onResume();
        // The fragment is created in onCreate, which always runs before onResume, so the field is
        // set by this point.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // overridePendingTransition has to follow finish directly for these animations to replace
        // the default exit.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
