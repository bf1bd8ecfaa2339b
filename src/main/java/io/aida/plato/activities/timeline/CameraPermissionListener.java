/*
 * Dexter listener for the camera option of the image picker: once the permission is granted, it
 * calls launchCamera on the activity held by the menu listener, and denial is left to the base
 * class.
 */
package io.aida.plato.activities.timeline;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class CameraPermissionListener extends BasePermissionListener {

    final PickImageMenuListener menuListener;

    CameraPermissionListener(PickImageMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
        menuListener.activity.launchCamera();
    }
}
