/*
 * Modal screen that hosts a MyCalendarFragment. onCreate places the fragment, built with the
 * activity's level as its "level" argument, into the fragment container and hides the action
 * button. onResume refreshes that same fragment each time the screen comes back. Closing finishes
 * the activity with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;

import io.aida.plato.activities.my_calendar.MyCalendarFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class MyCalendarModalActivity extends ModalActivity {
    /**
     * Set in onCreate; onResume relies on it, and the activity lifecycle always runs onCreate
     * first.
     */
    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("profile.labels.my_sessions");
    }

    private BaseStarterFragment createFragment() {
        BaseStarterFragment fragment = new MyCalendarFragment();
        Bundle arguments = new Bundle();
        // createFragment is called only after super.onCreate, so the fragment receives whatever
        // level the base activity holds at that point.
        arguments.putParcelable("level", level);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, this.fragment);
        // replace, not add, so only this fragment occupies the container.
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
        // The action button is hidden in onCreate; a click here only enables the close action.
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();

        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    /**
     * The three load callbacks have no work to do on this screen.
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
