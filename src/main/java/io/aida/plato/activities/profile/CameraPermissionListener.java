/*
 * Starts image capture on the profile edit fragment once Dexter reports the camera permission
 * granted; a denial does nothing here.
 */
package io.aida.plato.activities.profile;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class CameraPermissionListener extends BasePermissionListener {
   final ProfileMenuItemListener owner;

   CameraPermissionListener(ProfileMenuItemListener owner) {
      this.owner = owner;
   }

   @Override
   public void onPermissionGranted(PermissionGrantedResponse response) {
      this.owner.owner.startImageCapture();
   }
}
