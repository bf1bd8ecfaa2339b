/*
 * Dexter callback for the take-photo menu item: once camera permission is granted, it calls
 * launchCamera on the fragment held by the owning menu listener. A denial keeps the base
 * listener's empty handling.
 */
package io.aida.plato.activities.timeline;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class TimelineCameraPermissionListener extends BasePermissionListener {
    final BottomSheetMenuListener owner;

    TimelineCameraPermissionListener(BottomSheetMenuListener listener) {
        this.owner = listener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        this.owner.fragment.launchCamera();
    }
}
