/*
 * Dexter callback for the RECORD_AUDIO request. On a grant it reaches the notes fragment through
 * AudioClickListener and its NotesViewBinder and starts recording; only the grant callback is
 * overridden.
 */
package io.aida.plato.activities.agenda;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class AudioPermissionListener extends BasePermissionListener {
    final AudioClickListener parent;
    AudioPermissionListener(AudioClickListener parent) {
        super();
        this.parent = parent;
    }
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.parent.parent.notesFragment.startRecording();
    }
}
