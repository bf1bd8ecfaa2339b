/*
 * Task handed to AccessChecker.checkAccess as the second option in
 * SessionNotesFragment.onLoadStart. It disables the note input with a login hint, and sets the
 * camera and mic buttons to only raise a login prompt.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.util.Task;

class LoggedOutNotesBinder implements Task {

    final SessionNotesFragment notesFragment;

    LoggedOutNotesBinder(SessionNotesFragment notesFragment) {
        this.notesFragment = notesFragment;
    }

    @Override
    public void execute() {
        notesFragment.notesInput.setEnabled(false);
        notesFragment.notesInput.setHint(notesFragment.strings.getString("notes.message.login_to_save"));
        notesFragment.cameraButton.setOnClickListener(new PhotoClickListener(this));
        notesFragment.micButton.setOnClickListener(new RecordClickListener(this));

    }
}
