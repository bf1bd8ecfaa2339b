/*
 * Starts the camera through the fragment once the camera permission is granted; only the granted
 * case is handled here, and the fragment is reached via the requesting menu listener.
 */
package io.aida.plato.activities.forum;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class CameraPermissionListener extends BasePermissionListener {

    final PickImageMenuListener menuListener;

    CameraPermissionListener(PickImageMenuListener listener) {
        menuListener = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        menuListener.fragment.launchCamera();
    }

}
