/*
 * Hosts the meeting screen in a modal window. onCreate creates a MeetingSlotConfirmFragment,
 * copies the level and four string extras into its arguments, and shows it in the fragment
 * container. Each onResume refreshes the fragment, so returning from another screen reloads what
 * it shows. The load hooks are empty because the fragment does its own loading.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

/**
 * Modal host for MeetingSlotConfirmFragment: one meeting with a user, to request, accept, cancel,
 * join by video or add to the device calendar. Extras: "level", "user" and one of "slot",
 * "slot_request" (JSON) or "slot_request_id".
 */
public final class ConfirmMeetingModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        return this.featureHelper.getString("appointment.labels.appointment");
    }

    /**
     * All three slot-related extras are copied whether or not they were set. Any that are absent
     * arrive as null arguments, so only the one the caller supplied is non-null.
     */
    private BaseStarterFragment getFragment() {
        Intent intent = getIntent();
        MeetingSlotConfirmFragment confirmFragment = new MeetingSlotConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("user", intent.getStringExtra("user"));
        bundle.putString("slot", intent.getStringExtra("slot"));
        bundle.putString("slot_request", intent.getStringExtra("slot_request"));
        bundle.putString("slot_request_id", intent.getStringExtra("slot_request_id"));
        confirmFragment.setArguments(bundle);
        return confirmFragment;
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
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.fragment = getFragment();
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh also runs on the first resume, right after the fragment was committed in
        // onCreate.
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
}
