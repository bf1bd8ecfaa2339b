/*
 * Shows a tab's badge when a notification fetch succeeds and returns a list that differs from the
 * previous one.
 */
package io.aida.plato.activities.navigation;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.NotificationList;

class TabChangeCallback extends Callback<NotificationList>{

    final BaseNavigationActivity activity;
    final NotificationList previous;
    final SiteFeature tab;

    TabChangeCallback(BaseNavigationActivity activity, NotificationList previous, SiteFeature tab){
        this.activity = activity;
        this.previous = previous;
        this.tab = tab;
    }

    @Override
    public void onResult(boolean success, NotificationList result) {
        if (success){
            // Example: a null previous list and a non-null result show the badge; two nulls or two
            // equal lists do not, and a failed fetch never does.
            if ((previous != null && !previous.equals(result)) || (previous == null && result != null)){
                activity.showBadge(tab);
            }
        }
    }

}
