/*
 * Dexter listener used by ImagePicker.pickFile. Once storage read permission is granted, it opens
 * the system document picker, filtered to the given MIME type, behind a "Select File" chooser. The
 * chooser is started from the picker's activity, so the result returns there under requestCode.
 */
package io.aida.plato.fields;

import android.content.Intent;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class FilePermissionListener extends BasePermissionListener {

    final ImagePicker picker;
    final int requestCode;
    final String type;

    FilePermissionListener(ImagePicker picker, String type, int requestCode) {

        this.picker = picker;
        this.type = type;
        this.requestCode = requestCode;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intent intent = new Intent();
        intent.setType(this.type);
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        picker.getActivity().startActivityForResult(Intent.createChooser(intent, "Select File"), requestCode);
    }
}
