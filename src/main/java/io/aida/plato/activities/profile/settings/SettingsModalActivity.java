/*
 * Modal screen that shows the profile settings. onCreate builds a SettingsFragment with the
 * activity's level in its arguments and places it in fragment_container. It also hides the action
 * button. onResume refreshes that same fragment every time the screen returns. closeScreen
 * finishes with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.profile.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class SettingsModalActivity extends ModalActivity {
    private BaseStarterFragment fragment;

    /**
     * Only the level is passed to the fragment; no other arguments are set.
     */
    private final BaseStarterFragment createFragment() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        String key = "profile.labels.settings";
        String title = featureHelper.getString(key);
        Intrinsics.checkExpressionValueIsNotNull(title, "localiser.get(\"profile.labels.settings\")");
        return title;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The local named manager actually holds the transaction; replace and commit are called on
        // it below.
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(manager, "manager.beginTransaction()");
        BaseStarterFragment baseStarterFragment = createFragment();
        this.fragment = baseStarterFragment;
        if (baseStarterFragment != null) {
            manager.replace(R.id.fragment_container, baseStarterFragment);
            manager.commit();
            hideActionButton();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first display as well; it throws if onCreate did not store the
        // fragment.
        BaseStarterFragment baseStarterFragment = this.fragment;
        if (baseStarterFragment != null) {
            baseStarterFragment.refresh();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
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
