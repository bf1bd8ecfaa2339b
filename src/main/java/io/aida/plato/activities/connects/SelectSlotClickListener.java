/*
 * On a tap, passes a SelectSlotAction to AccessChecker.checkAccess with the fragment's activity
 * and level, and the checker decides whether the action runs.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class SelectSlotClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    SelectSlotClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new SelectSlotAction(this));
    }
}
