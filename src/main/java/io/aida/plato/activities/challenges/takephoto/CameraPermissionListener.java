package io.aida.plato.activities.challenges.takephoto;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

/**
 * A {@link BasePermissionListener} that starts the camera once the camera permission is granted.
 */
public final class CameraPermissionListener extends BasePermissionListener {
    /**
     * Only the granted callback is overridden, so a denial does not start the camera.
     */
    final TakePhotoFragment fragment;

    CameraPermissionListener(TakePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        TakePhotoFragment.startCameraFromPermission(fragment);
    }
}
