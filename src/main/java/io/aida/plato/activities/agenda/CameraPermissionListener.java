/*
 * Dexter callback for the CAMERA request. On a grant it follows CameraClickListener back to its
 * NotesViewBinder's notes fragment and calls takePhoto; only the grant callback is overridden.
 */
package io.aida.plato.activities.agenda;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class CameraPermissionListener extends BasePermissionListener {
    final CameraClickListener parent;
    CameraPermissionListener(CameraClickListener parent) {
        super();
        this.parent = parent;
    }
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.parent.parent.notesFragment.takePhoto();
    }
}
