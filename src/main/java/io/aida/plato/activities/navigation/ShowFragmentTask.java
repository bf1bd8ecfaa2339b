/*
 * Switches the marketplace activity's content to the fragment for a tag, caching fragments by tag
 * in the activity's fragmentsById map. The first request for a tag adds the given fragment to
 * content_frame. Later requests reuse the cached fragment: they hide every cached fragment and
 * show that one. In both cases the current fragment is set and then refreshed.
 */
package io.aida.plato.activities.navigation;

import com.crashlytics.android.Crashlytics;

import java.util.Collection;

import org.rics.india.R;

import io.aida.plato.base.BaseStarterFragment;

final class ShowFragmentTask implements Runnable {
    final MarketplaceNavigationActivity activity;
    final String tag;
    final BaseStarterFragment fragment;

    @Override
    public final void run() {
        try {
            if (activity.fragmentsById.containsKey(tag)) {
                // A fragment for this tag was already added: hide the others and show it
                activity.setCurrentFragment((BaseStarterFragment) activity.fragmentsById.get(tag));
                androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // Every cached fragment is hidden, including the target, and the show that follows
                // in the same transaction makes only the target visible.
                for (BaseStarterFragment shown : (Collection<BaseStarterFragment>) activity.fragmentsById.values()) {
                    transaction.hide(shown);
                }
                transaction.show(activity.getCurrentFragment());
                transaction.commit();
            } else {
                // On first use the passed fragment becomes current and is cached, so any fragment
                // passed later with the same tag is not used.
                activity.setCurrentFragment(fragment);
                activity.fragmentsById.put(tag, activity.getCurrentFragment());
                androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, activity.getCurrentFragment());
                transaction.commit();
            }

            activity.getCurrentFragment().refresh();
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }

    ShowFragmentTask(MarketplaceNavigationActivity activity, String tag, BaseStarterFragment fragment) {
        this.activity = activity;
        this.tag = tag;
        this.fragment = fragment;
    }
}
