/*
 * Starts continuous barcode decoding in the scanner activity once the camera permission is
 * granted. Other permission outcomes are not overridden here.
 */
package io.aida.plato.components.search;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class CameraPermissionListener extends BasePermissionListener {

    final ScanQrCodeModalActivity activity;

    CameraPermissionListener(ScanQrCodeModalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Each decoded result goes to a ScanResultCallback, which reaches the activity through
        // this listener.
        activity.barcodeView.decodeContinuous(new ScanResultCallback(this));
    }

}
