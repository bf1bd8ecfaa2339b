/*
 * Hosts a UserSlotsFragment in a modal screen, forwarding the user and slot-requests strings from
 * the launching intent into the fragment's arguments along with the level. The fragment is created
 * once in onCreate and refreshed on every onResume, and closing plays a fade-in with a
 * top-to-bottom exit animation.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class MeetingsWithUserModalActivity extends ModalActivity {
    private String user;
    private String slotRequests;
    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        return "My Appointments";
    }

    /**
     * Builds a new fragment on each call; onCreate stores the result in fragment so that onResume
     * refreshes that same instance.
     */
    private BaseStarterFragment getFragment() {
        UserSlotsFragment userSlotsFragment = new UserSlotsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("user", this.user);
        bundle.putString("slot_requests", this.slotRequests);
        userSlotsFragment.setArguments(bundle);
        return userSlotsFragment;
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
        // Missing extras come back as null and are stored in the bundle as they are.
        this.user = intent.getStringExtra("user");
        this.slotRequests = intent.getStringExtra("slot_requests");
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.fragment = getFragment();
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requires onCreate to have set fragment; the refresh runs on each return to the screen,
        // not only the first.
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
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
