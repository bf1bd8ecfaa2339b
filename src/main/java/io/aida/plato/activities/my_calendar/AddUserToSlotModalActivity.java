/*
 * Hosts the invite screen in a modal window. onCreate builds an AddUserToSlotFragment, copies the
 * level and the "user" and "slot" extras into its arguments, and shows it in the fragment
 * container. Each onResume then asks that fragment to refresh. The three load hooks are empty, so
 * the work is left to the fragment.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

/**
 * Modal host for AddUserToSlotFragment: search users and invite one into the given slot. Extras:
 * "level", "slot" (JSON) and "user".
 */
public final class AddUserToSlotModalActivity extends ModalActivity {

    /**
     * Set in onCreate, which runs before onResume, so the refresh in onResume always has a
     * fragment to call.
     */
    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        return this.featureHelper.getString("appointment.labels.invite");
    }

    /**
     * The extras are passed on as plain strings. If an extra is missing, getStringExtra returns
     * null and the fragment gets a null argument.
     */
    private BaseStarterFragment getFragment() {
        Intent intent = getIntent();
        AddUserToSlotFragment addUserFragment = new AddUserToSlotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("user", intent.getStringExtra("user"));
        bundle.putString("slot", intent.getStringExtra("slot"));
        addUserFragment.setArguments(bundle);
        return addUserFragment;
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
        // The action button is hidden once the fragment is committed; onActionClicked only turns
        // on the close action.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
