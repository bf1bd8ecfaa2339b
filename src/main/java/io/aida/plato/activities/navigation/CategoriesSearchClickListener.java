/*
 * Click handler that launches CategoriesSearchModalActivity from the marketplace navigation
 * activity, carrying only the activity's level as an extra.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.marketplace.CategoriesSearchModalActivity;
import io.aida.plato.util.IntentBuilder;

final class CategoriesSearchClickListener implements View.OnClickListener {
    final MarketplaceNavigationActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CategoriesSearchModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);

        builder.put("level", MarketplaceNavigationActivity.getLevel(activity));

        // The extras are put and apply is called before the activity starts, the order each
        // launcher in these files follows.
        builder.apply();
        activity.startActivity(intent);
    }
    CategoriesSearchClickListener(MarketplaceNavigationActivity marketplaceNavigationActivity) {
        activity = marketplaceNavigationActivity;
    }
}
