/*
 * Mic-button handler for the logged-out notes screen. It does not record; it shows the login
 * dialog for the fragment's activity and level.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.support.LoginAlertDialog;

class RecordClickListener implements View.OnClickListener {
    final LoggedOutNotesBinder owner;

    RecordClickListener(LoggedOutNotesBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LoginAlertDialog.show(owner.notesFragment.getActivity(), owner.notesFragment.level, null);
    }
}
