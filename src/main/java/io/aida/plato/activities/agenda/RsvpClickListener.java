/*
 * RSVP-button handler that passes RsvpYesTask to AccessChecker together with the fragment's level,
 * instead of running the task directly.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class RsvpClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;

    RsvpClickListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new RsvpYesTask(this));
    }
}
