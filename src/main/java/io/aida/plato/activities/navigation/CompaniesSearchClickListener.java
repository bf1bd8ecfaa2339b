/*
 * Click handler that launches CompaniesSearchModalActivity with the navigation activity's level as
 * an extra.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.marketplace.CompaniesSearchModalActivity;
import io.aida.plato.util.IntentBuilder;

final class CompaniesSearchClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CompaniesSearchModalActivity.class);

        IntentBuilder builder = new IntentBuilder(intent);

        builder.put("level", MarketplaceNavigationActivity.getLevel(activity));
        // Unlike the categories search, this launch also passes a title extra, fixed to the
        // literal word Search.
        builder.put("title", "Search");

        builder.apply();
        activity.startActivity(intent);
    }
    CompaniesSearchClickListener(MarketplaceNavigationActivity marketplaceNavigationActivity) {
        activity = marketplaceNavigationActivity;
    }
}
