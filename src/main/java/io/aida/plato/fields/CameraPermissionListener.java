/*
 * Dexter permission listener that starts image capture on the ImagePicker it was built with, once
 * the camera permission is granted.
 */
package io.aida.plato.fields;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class CameraPermissionListener extends BasePermissionListener {

    final ImagePicker picker;
    CameraPermissionListener(ImagePicker picker) {

        this.picker = picker;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        ImagePicker.onCameraGranted(picker);
    }
}
