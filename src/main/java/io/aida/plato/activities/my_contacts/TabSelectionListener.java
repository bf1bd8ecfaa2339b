package io.aida.plato.activities.my_contacts;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * None of the three callbacks changes any state; each only passes the tab to Intrinsics.checkParameterIsNotNull.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    TabSelectionListener() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
    }
}
