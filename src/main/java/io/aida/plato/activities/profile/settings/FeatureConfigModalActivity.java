/*
 * Modal screen that shows the configuration form for a single site feature. onCreate reads the
 * "feature_id" extra into featureId, and createFragment uses it to build a NewSlotFragment. That
 * fragment gets the id and the inherited level in its arguments, is placed in fragment_container,
 * and the action button is hidden. onResume refreshes the same fragment each time the screen comes
 * back. closeScreen finishes with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.profile.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class FeatureConfigModalActivity extends ModalActivity {
    private BaseStarterFragment fragment;
    private String featureId;

    /**
     * Must run only after onCreate has stored featureId; if it is still null this throws an
     * uninitialized-property exception instead of building a fragment. NewSlotFragment.onCreate
     * reads the "feature_id" argument and fails without it.
     */
    private final BaseStarterFragment createFragment() {
        NewSlotFragment fragment = new NewSlotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        String featureId = this.featureId;
        if (featureId != null) {
            bundle.putString("feature_id", featureId);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("featureId");
            throw null;
        }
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
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // getExtras returns null when the launching intent carries no extras, and the not-null
        // check fails when "feature_id" is absent. The screen therefore cannot start without a
        // feature id, which FeaturesAdapter supplies when a row is clicked.
        Bundle bundle = intent.getExtras();
        String key = "feature_id";
        String string = bundle.getString(key);
        Intrinsics.checkExpressionValueIsNotNull(string, "extras.getString(\"feature_id\")");
        this.featureId = string;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "manager.beginTransaction()");
        // The fragment is kept in a field because onResume refreshes this same instance and throws
        // if it was never stored.
        BaseStarterFragment baseStarterFragment = createFragment();
        this.fragment = baseStarterFragment;
        if (baseStarterFragment != null) {
            transaction.replace(R.id.fragment_container, baseStarterFragment);
            transaction.commit();
            hideActionButton();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The extra transition replaces the default close animation so the modal slides down as it
        // leaves.
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
