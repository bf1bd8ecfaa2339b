/*
 * On a tap, passes a MeetingsWithUserAction to AccessChecker.checkAccess with the fragment's
 * activity and level, and the checker decides whether the action runs.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class MeetingsWithUserClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    MeetingsWithUserClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new MeetingsWithUserAction(this));
    }
}
