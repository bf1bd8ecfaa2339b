/*
 * Click handler for the cancel-recording button. It swaps the recording panel back to the editors,
 * stops the fragment's recorder, deletes the partial audio file if there is one, tells the user in
 * a snackbar and clears the fragment's mediaFile.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class CancelRecordingClickListener implements View.OnClickListener {

    final ListenerSetup parent;

    CancelRecordingClickListener(ListenerSetup p) {
        this.parent = p;
    }

    @Override
    public void onClick(View view) {

        // hide the recording container and show the editors
        parent.fragment.editContainer.setVisibility(View.VISIBLE);
        parent.fragment.recordingContainer.setVisibility(View.GONE);

        // stop the recording
        parent.fragment.stopRecording();
        // The file is deleted only after the recorder has stopped writing to it.
        if (parent.fragment.mediaFile != null && parent.fragment.mediaFile.exists()) {
            parent.fragment.mediaFile.delete();
        }
        Snackbar.make(parent.fragment.getView(), parent.fragment.translations.getString("notes.message.record_cancel"), Snackbar.LENGTH_LONG).show();
        // Clearing mediaFile keeps onSaveInstanceState from saving the path of the deleted file.
        parent.fragment.mediaFile = null;
    }
}
