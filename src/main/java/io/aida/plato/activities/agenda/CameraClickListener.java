/*
 * On click, asks Dexter for the CAMERA permission and hands the answer to
 * CameraPermissionListener. That listener calls the fragment's takePhoto only when the permission
 * is granted.
 */
package io.aida.plato.activities.agenda;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

class CameraClickListener implements View.OnClickListener {
    final NotesViewBinder parent;

    CameraClickListener(NotesViewBinder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Dexter
                .withActivity(this.parent.notesFragment.getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new CameraPermissionListener(this))
                .check();
    }
}
