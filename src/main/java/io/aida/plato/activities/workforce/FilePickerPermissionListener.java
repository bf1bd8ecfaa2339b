/*
 * Once the requested permission is granted, opens the system document picker for openable files of
 * the stored MIME type. The picked file comes back to the fragment's activity-result handling
 * under the stored request code.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class FilePickerPermissionListener extends BasePermissionListener {
    final WorkforceJobFragment fragment;
    final String mimeType;
    final int requestCode;

    FilePickerPermissionListener(WorkforceJobFragment workforceJobFragment, String str, int i) {
        this.fragment = workforceJobFragment;
        this.mimeType = str;
        this.requestCode = i;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // Only the granted case is handled here, so nothing is opened when the permission is
        // denied.
        Intent intent = new Intent();
        intent.setType(this.mimeType);
        intent.setAction("android.intent.action.OPEN_DOCUMENT");
        // OPENABLE limits the choices to documents that can be opened as a stream.
        intent.addCategory("android.intent.category.OPENABLE");
        this.fragment.startActivityForResult(Intent.createChooser(intent, "Select File"), this.requestCode);
    }
}
