/*
 * Task handed to AccessChecker.checkAccess as the first option in
 * SessionNotesFragment.onLoadStart. It wires the note input's editor action and the camera, mic,
 * done-recording and cancel-recording buttons to listeners, and each listener holds this binder to
 * reach the fragment.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.util.Task;

class NotesViewBinder implements Task {

    final SessionNotesFragment notesFragment;

    NotesViewBinder(SessionNotesFragment notesFragment) {
        this.notesFragment = notesFragment;
    }

    @Override
    public void execute() {
        notesFragment.notesInput.setOnEditorActionListener(new NoteEditorActionListener(this));
        notesFragment.cameraButton.setOnClickListener(
                new CameraClickListener(this));
        notesFragment.micButton.setOnClickListener(new AudioClickListener(this));
        notesFragment.doneRecordingButton.setOnClickListener(new AudioSaveClickListener(this));
        notesFragment.cancelRecordingButton.setOnClickListener(new AudioCancelClickListener(this));

    }
}
