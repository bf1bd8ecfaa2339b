/*
 * Click handler that opens ScanContactModalActivity from the contacts fragment. It passes the
 * fragment's level and feature id and asks the modal to hide its toolbar.
 */
package io.aida.plato.activities.my_contacts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class ScanContactClickListener implements View.OnClickListener {
    final ContactsFragment outer;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(outer.getActivity(), ScanContactModalActivity.class);

        IntentBuilder builder = new IntentBuilder(intent);

        builder.put("level", ContactsFragment.getLevel(outer));
        builder.put("hide_toolbar", true);
        builder.put("feature_id", ContactsFragment.getFeatureId(outer));

        builder.apply();
        // The activity is read at click time, so the fragment must be attached then; a null
        // activity would fail on startActivity.
        Activity activity = outer.getActivity();
        activity.startActivity(intent);
    }
    ScanContactClickListener(ContactsFragment fragment) {
        outer = fragment;
    }
}
