package io.aida.plato.activities.navigation;

import android.view.View;

import de.greenrobot.event.EventBus;

import io.aida.plato.support.LogoutEvent;

final class PostEventClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        // Posts a LogoutEvent carrying the level on the default EventBus; subscribers decide
        // what follows.
        EventBus.getDefault().post(new LogoutEvent(MarketplaceNavigationActivity.getLevel(activity)));
    }
    PostEventClickListener(MarketplaceNavigationActivity marketplaceNavigationActivity) {
        activity = marketplaceNavigationActivity;
    }
}
