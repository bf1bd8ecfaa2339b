/*
 * Shows the fragment for one drawer feature and caches fragments per tab key in the activity's
 * fragments map. A feature seen before is reattached after every cached fragment is detached. A
 * new one is created by FeatureScreenFactory, stored, and added to content_frame. Either way the
 * current fragment is then refreshed, and an IllegalStateException is logged to Crashlytics
 * instead of crashing the app.
 */
package io.aida.plato.activities.navigation;

import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteFeature;

import org.rics.india.R;

class ShowFeatureFragmentTask implements Runnable {
    final DrawerNavigationActivity activity;
    final String tabKey;
    final SiteFeature item;

    ShowFeatureFragmentTask(DrawerNavigationActivity activity, String tabKey, SiteFeature item) {
        this.activity = activity;
        this.tabKey = tabKey;
        this.item = item;
    }

    @Override
    public void run() {

        try {

            // The tab key decides reuse, so two features that share a key share one fragment.
            if (activity.fragments.containsKey(tabKey)) {
                activity.currentFragment = activity.fragments.get(tabKey);

                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Every cached fragment is detached, the target included, and the target is then
                // attached, so only that one stays attached.
                for (BaseStarterFragment fragment : activity.fragments.values()) {
                    transaction.detach(fragment);
                }
                transaction.attach(activity.currentFragment);
                transaction.commit();


            } else {
                activity.currentFragment = FeatureScreenFactory.createFragment(activity, activity.level3, item);
                activity.fragments.put(tabKey, activity.currentFragment);

                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Added rather than replaced, so earlier fragments stay in the fragment manager
                // and can be reattached later through the map.
                transaction.add(R.id.content_frame, activity.currentFragment);
                transaction.commit();
            }
            // commit only schedules the transaction, so refresh runs before the fragment is
            // actually attached.
            activity.currentFragment.refresh();

        }catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }


}
