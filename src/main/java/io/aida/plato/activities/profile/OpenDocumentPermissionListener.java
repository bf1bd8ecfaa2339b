/*
 * After storage permission is granted, opens the system document picker for openable files of the
 * given MIME type and returns the result to the edit fragment under the given request code.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class OpenDocumentPermissionListener extends BasePermissionListener {
   final ProfileEditFragment owner;
   final String mimeType;
   final int requestCode;

   OpenDocumentPermissionListener(ProfileEditFragment owner, String mimeType, int requestCode) {
      this.owner = owner;
      this.mimeType = mimeType;
      this.requestCode = requestCode;
   }

   @Override
   public void onPermissionGranted(PermissionGrantedResponse response) {
      Intent intent = new Intent();
      intent.setType(this.mimeType);
      intent.setAction("android.intent.action.OPEN_DOCUMENT");
      intent.addCategory("android.intent.category.OPENABLE");
      // Started from the fragment, so the result comes back to its onActivityResult with
      // requestCode.
      this.owner.startActivityForResult(Intent.createChooser(intent, "Select File"), this.requestCode);
   }
}
