/*
 * Opens CategoriesSearchModalActivity from the categories screen when the view-all label is
 * tapped, passing the fragment's level as the level extra.
 */
package io.aida.plato.activities.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.marketplace.CategoriesSearchModalActivity;
import io.aida.plato.util.IntentBuilder;

final class ViewAllCategoriesClickListener implements android.view.View.OnClickListener {
    final CategoriesFragment fragment;

    ViewAllCategoriesClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), CategoriesSearchModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);

        builder.put("level", CategoriesFragment.getNavigator(fragment));
        // apply is called before startActivity, which reads the intent as it stands at launch.
        builder.apply();

        // getActivity() returns null once the fragment is detached, and startActivity would then
        // throw.
        Activity activity = fragment.getActivity();
        activity.startActivity(intent);
    }
}
