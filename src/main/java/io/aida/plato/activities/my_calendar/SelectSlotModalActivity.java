/*
 * Hosts a SelectSlotsFragment in a modal titled with the localised appointment.message.when text,
 * handing it the level and the user string from the launching intent. The fragment is built once
 * in onCreate and refreshed on each resume, and the close action finishes with a fade and
 * top-to-bottom exit animation.
 */
package io.aida.plato.activities.my_calendar;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class SelectSlotModalActivity extends ModalActivity {
    private String user;
    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        return this.featureHelper.getString("appointment.message.when");
    }

    private BaseStarterFragment getFragment() {
        SelectSlotsFragment selectSlotsFragment = new SelectSlotsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("user", this.user);
        selectSlotsFragment.setArguments(bundle);
        return selectSlotsFragment;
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
        // Reads the user through getExtras(), which returns null when the intent carries no
        // extras, so this screen must be launched with extras set.
        this.user = getIntent().getExtras().getString("user");
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.fragment = getFragment();
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate must have run so that fragment is set.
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
