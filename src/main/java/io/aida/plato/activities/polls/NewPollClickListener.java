/*
 * Click handler that opens the new-poll modal screen and passes the hosting fragment's level and
 * feature id as intent extras.
 */
package io.aida.plato.activities.polls;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class NewPollClickListener implements View.OnClickListener {
    final PollsFragment fragment;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.fragment.getContext(), NewPollModalActivity.class);
        (new IntentBuilder(intent)).put("level", PollsFragment.getLevel(this.fragment)).put("feature_id", PollsFragment.getFeatureId(this.fragment)).apply();
        // getActivity() returns null once the fragment is detached, and in that case the click is
        // dropped without starting anything.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    NewPollClickListener(PollsFragment fragment) {
        this.fragment = fragment;
    }
}
