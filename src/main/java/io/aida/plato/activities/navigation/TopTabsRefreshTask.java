/*
 * Task that calls onHide on the pager fragment at a given position, taking the list from the
 * pager's TabPagerAdapter. The pager's adapter must be a TabPagerAdapter, or the cast throws.
 */
package io.aida.plato.activities.navigation;

import io.aida.plato.components.fragments.TabPagerAdapter;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.Task;

import java.util.List;

class TopTabsRefreshTask implements Task {

    final TopTabsNavigationActivity activity;
    final int position;

    TopTabsRefreshTask(TopTabsNavigationActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void execute() {
        List<BaseStarterFragment> fragments = ((TabPagerAdapter)activity.pager.getAdapter()).getFragments();
        // A null list or a null entry means there is nothing to hide; a position outside the list
        // still throws from get.
        if (fragments != null) {
            BaseStarterFragment fragment = fragments.get(position);
            if (fragment != null) {
                fragment.onHide();
            }
        }
    }
}
