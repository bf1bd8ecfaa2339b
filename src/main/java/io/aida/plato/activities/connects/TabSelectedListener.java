/*
 * Listens to the connect fragment's tab bar, and only the unselect callback acts. The selected and
 * reselected callbacks are left empty.
 */
package io.aida.plato.activities.connects;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UsersConnectFragment fragment;

    TabSelectedListener(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }

    // Closes the search when another tab is picked
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.fragment.getSearchableComponent().close();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
