/*
 * Starts audio recording on click, but only after Dexter checks the RECORD_AUDIO permission.
 * AudioPermissionListener receives the answer and calls the fragment's startRecording.
 */
package io.aida.plato.activities.agenda;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class AudioClickListener implements View.OnClickListener {
    final NotesViewBinder parent;

    AudioClickListener(NotesViewBinder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Dexter
                .withActivity(this.parent.notesFragment.getActivity())
                .withPermission(Manifest.permission.RECORD_AUDIO)
                .withListener(new AudioPermissionListener(this)).
                check();
    }
}
