/*
 * Starts the camera capture once Dexter reports the camera permission as granted; it reaches the
 * activity through the menu listener that created it.
 */
package io.aida.plato.activities.blog;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

import org.jetbrains.annotations.NotNull;

class CameraPermissionListener extends BasePermissionListener {

    final PickerMenuListener listener;

    CameraPermissionListener(PickerMenuListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted(@NotNull PermissionGrantedResponse response) {
        listener.activity.launchCamera();
    }

}
