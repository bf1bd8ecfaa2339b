/*
 * Modal activity that reads the user and slot-request strings from its launch extras and passes
 * them, with the organisation level, as arguments to a DummyFragment placed in the fragment
 * container. It hides the action button and refreshes the fragment on every resume. On close it
 * finishes with a fade-in and top-to-bottom exit animation, and its load and refresh hooks do
 * nothing.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import org.rics.india.R;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.components.fragments.DummyFragment;
import io.aida.plato.base.BaseStarterFragment;

public class VideoCallModalActivity extends ModalActivity {

    private String slotRequest;
    private String user;
    private BaseStarterFragment fragment;

    private BaseStarterFragment getFragment() {
        DummyFragment f = new DummyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("user", user);
        bundle.putString("slot_request", slotRequest);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        user = b.getString("user");
        slotRequest = b.getString("slot_request");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // onResume uses this field, which is safe to rely on because onCreate always runs before
        // onResume.
        fragment = getFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refresh();
    }

    @Override
    protected String getScreenTitle() {
        return "Video Call";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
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
    protected void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected void onActionClicked() {
        // The action button only enables the close action.
        enableCloseAction();
    }
}
