/*
 * Task that wires every input of an EventNotesFragment: the editor action on the note field, the
 * camera and mic buttons, and the done and cancel recording buttons. Each listener is given this
 * task and reaches the fragment through it.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.Task;

class ListenerSetup implements Task {

    final EventNotesFragment fragment;

    ListenerSetup(EventNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.noteInput.setOnEditorActionListener(new NoteSubmitListener(this));
        fragment.cameraButton.setOnClickListener(new CameraPermissionClickListener(this));
        fragment.micButton.setOnClickListener(new AudioPermissionClickListener(this));
        fragment.doneRecordingButton.setOnClickListener(new AudioNoteSubmitListener(this));
        fragment.cancelRecordingButton.setOnClickListener(new CancelRecordingClickListener(this));
    }
}
