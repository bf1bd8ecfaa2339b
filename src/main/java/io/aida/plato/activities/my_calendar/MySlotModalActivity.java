/*
 * Shows the user's own slot in a modal by hosting a MySlotFragment, whose arguments carry the
 * level plus the user, slot, slot request and cancel flag taken from the launching intent. The
 * title is the localised appointment.labels.your_slot text, the fragment is refreshed on every
 * resume, and closing uses the same fade and top-to-bottom exit animation as the other modals.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class MySlotModalActivity extends ModalActivity {
    private String user;
    private String slot;
    private boolean cancelled;
    private String slotRequest;
    private BaseStarterFragment fragment;

    @Override
    protected String getScreenTitle() {
        String title = this.featureHelper.getString("appointment.labels.your_slot");
        // Kotlin's null check throws if the localiser returns null for the key.
        Intrinsics.checkExpressionValueIsNotNull(title, "localiser.get(\"appointment.labels.your_slot\")");
        return title;
    }

    /**
     * The intent's "cancel" extra is passed on under the same key; the cancelled field defaults to
     * false when the extra is absent.
     */
    private final BaseStarterFragment getFragment() {
        MySlotFragment mySlotFragment = new MySlotFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("user", this.user);
        bundle.putString("slot", this.slot);
        bundle.putString("slot_request", this.slotRequest);
        bundle.putBoolean("cancel", this.cancelled);
        mySlotFragment.setArguments(bundle);
        return mySlotFragment;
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
        this.slot = intent.getStringExtra("slot");
        this.cancelled = intent.getBooleanExtra("cancel", false);
        this.slot = intent.getStringExtra("slot");
        this.slotRequest = intent.getStringExtra("slot_request");
        androidx.fragment.app.FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "manager.beginTransaction()");
        this.fragment = getFragment();
        BaseStarterFragment baseStarterFragment = this.fragment;
        // The fragment is non-null right after getFragment(), so this branch commits the replace
        // and returns; the throw below only covers a null value.
        if (baseStarterFragment != null) {
            beginTransaction.replace(R.id.fragment_container, baseStarterFragment);
            beginTransaction.commit();
            hideActionButton();
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null fragment here throws, so onCreate must have run first.
        BaseStarterFragment baseStarterFragment = this.fragment;
        if (baseStarterFragment != null) {
            baseStarterFragment.refresh();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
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
