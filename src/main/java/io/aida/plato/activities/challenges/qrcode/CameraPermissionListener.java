/*
 * Runs the QR-code challenge task. The modal activity parses the task and challenge from its
 * extras and passes them to the fragment as string arguments. The fragment asks for camera
 * permission, and on grant CameraPermissionListener starts continuous decoding with a
 * QrCodeScanCallback. Each new code is compared with the task's expected text: a match submits a
 * completed answer and closes the screen, and any other code shows a toast.
 */
package io.aida.plato.activities.challenges.qrcode;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

class CameraPermissionListener extends BasePermissionListener {

    final ChallengeTaskQrCodeFragment fragment;

    CameraPermissionListener(ChallengeTaskQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {

        // decodeContinuous keeps delivering results to the callback until the view is paused, so
        // the scan callback sees every decoded frame, not only the first.
        fragment.barcodeView.decodeContinuous(new QrCodeScanCallback(this));
    }

}
