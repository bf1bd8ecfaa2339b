/*
 * Guards an RSVP-cancel action behind an access check: a click passes the fragment's activity and
 * level to AccessChecker.checkAccess, together with an RsvpCancelDialogTask that holds this
 * listener so it can reach the fragment.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class FilterClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;

    FilterClickListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View _view) {
        AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new RsvpCancelDialogTask(this));
    }
}
