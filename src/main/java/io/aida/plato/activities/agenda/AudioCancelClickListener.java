/*
 * Cancels an audio note that is being recorded. It swaps the notes editor back in for the
 * recording panel, stops the recorder, deletes the file held in photoFile and shows a snackbar.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class AudioCancelClickListener implements View.OnClickListener {
    final NotesViewBinder parent;
    AudioCancelClickListener(NotesViewBinder parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(View view) {

        this.parent.notesFragment.editContainer.setVisibility(View.VISIBLE);
        this.parent.notesFragment.recordingContainer.setVisibility(View.GONE);

        this.parent.notesFragment.stopRecording();

        // The delete runs only when a reference exists and the file is on disk, so a cancel with
        // nothing recorded skips it.
        if (this.parent.notesFragment.photoFile != null && this.parent.notesFragment.photoFile.exists()) {
            this.parent.notesFragment.photoFile.delete();
        }

        Snackbar.make(
                this.parent.notesFragment.getView(),
                this.parent.notesFragment.strings.getString("notes.message.record_cancel"),
                Snackbar.LENGTH_LONG).show();

        this.parent.notesFragment.photoFile = null;
    }
}
