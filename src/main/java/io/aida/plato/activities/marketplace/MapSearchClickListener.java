/*
 * Opens CompaniesMapSearchModalActivity from the search fragment, passing the fragment's level and
 * the title "Search".
 */
package io.aida.plato.activities.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class MapSearchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CompaniesMapSearchModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        // The extras are staged with put, and apply is called before the intent is started.
        intentBuilder.put("level", CompaniesSearchFragment.getCoreSettings(fragment));
        intentBuilder.put("title", "Search");
        intentBuilder.apply();
        Activity activity = fragment.getActivity();
        activity.startActivity(intent);
    }

    MapSearchClickListener(CompaniesSearchFragment fragment) {
        this.fragment = fragment;
    }

    final CompaniesSearchFragment fragment;
}
