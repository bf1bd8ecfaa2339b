/*
 * Hosts an EventRsvpsFragment in a modal screen, set up like the notes and questions screens.
 * onCreate keeps the intent extras, builds the fragment with the level, the event string and the
 * feature id, places it in fragment_container and hides the action button. The title is read from
 * the extras, so getScreenTitle needs onCreate to have run first. Activity results are not
 * forwarded here.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class EventRsvpsModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private Bundle extras;

    /**
     * None of the load hooks does anything; the screen shows only the hosted fragment.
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

    private BaseStarterFragment getFragment() {
        EventRsvpsFragment fragment = new EventRsvpsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("event", extras.getString("event"));
        args.putString("feature_id", extras.getString("feature_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return extras.getString("title");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is refreshed on each resume, so its data is reloaded whenever the screen
        // returns.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // Placed after finish so that the fade-in and top_to_bottom_exit animations govern this
        // exit.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
