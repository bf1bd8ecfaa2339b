/*
 * Click listener that LoginStateSetup sets on the camera button; a tap opens the login dialog for
 * the fragment's level, with null as the third argument.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import io.aida.plato.support.LoginAlertDialog;

class ShowLoginClickListener implements View.OnClickListener {

    final LoginStateSetup parent;

    ShowLoginClickListener(LoginStateSetup parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        LoginAlertDialog.show(parent.fragment.getActivity(), parent.fragment.level, null);
    }
}
