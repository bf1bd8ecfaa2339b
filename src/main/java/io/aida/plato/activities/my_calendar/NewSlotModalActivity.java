/*
 * Hosts a NewSlotFragment in a modal for creating a slot, passing the level, the user, a minimum
 * date string and a for-me flag from the launching intent into the fragment's arguments. The title
 * is the localised new_slot.action text, the same label MyCalendarFragment puts on its create
 * button, and the fragment is refreshed on each resume.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class NewSlotModalActivity extends ModalActivity {
    private String user;
    private boolean forMe;
    private String minDate;
    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        return this.featureHelper.getString("new_slot.action");
    }

    private BaseStarterFragment getFragment() {
        NewSlotFragment newSlotFragment = new NewSlotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("user", this.user);
        bundle.putString("min_date", this.minDate);
        bundle.putBoolean("for_me", this.forMe);
        newSlotFragment.setArguments(bundle);
        return newSlotFragment;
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
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        this.user = intent.getStringExtra("user");
        // When the intent lacks them, for_me defaults to false and min_date to null.
        this.forMe = intent.getBooleanExtra("for_me", false);
        this.minDate = intent.getStringExtra("min_date");
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.fragment = getFragment();
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the fragment created in onCreate each time the modal comes back to the
        // foreground.
        this.fragment.refresh();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // The exit animation is set right after finish() so the closing modal slides out instead
        // of using the default transition.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
