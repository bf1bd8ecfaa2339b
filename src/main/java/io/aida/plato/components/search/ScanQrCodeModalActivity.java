/*
 * A modal screen that scans a QR code with the camera and returns its text to the caller.
 * onLoadContent finds the barcode view and onLoadStart asks for the camera permission. Decoding
 * starts only after the permission is granted. Pausing and resuming the scanner follow the
 * activity lifecycle, and each is skipped while the view is still null. The scanned text, the beep
 * helper and the view are package-visible so the permission and result callbacks can read and
 * write them.
 */
package io.aida.plato.components.search;

import android.Manifest;
import android.os.Bundle;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.karumi.dexter.Dexter;

import io.aida.plato.activities.navigation.ModalActivity;

import org.rics.india.R;

public class ScanQrCodeModalActivity extends ModalActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.challenge_task_qr;
    }

    /**
     * Null until onLoadContent runs, which is why the pause and resume helpers check it first.
     */
    DecoratedBarcodeView barcodeView;

    /**
     * Last accepted scan text. It starts null, so the first non-null result always counts as new.
     */
    String scannedResult;

    com.google.zxing.client.android.BeepManager scanHelper;

    private void resumeScanning() {
        if (barcodeView != null) {
            barcodeView.resume();
        }
    }

    private void pauseScanning() {
        if (barcodeView != null) {
            barcodeView.pause();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the screen is set up; ScanResultCallback reads it when a scan is accepted.
        scanHelper = new com.google.zxing.client.android.BeepManager(ScanQrCodeModalActivity.this);
        hideActionButton();
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    @Override
    protected void onActionClicked() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The scanner is paused before the activity itself pauses.
        pauseScanning();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeScanning();
    }

    @Override
    public void onLoadStart() {
        // The result arrives later through CameraPermissionListener. Decoding begins only if the
        // permission is granted.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new CameraPermissionListener(this))
                .check();
    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    public void onLoadContent() {
        this.barcodeView = (DecoratedBarcodeView) getContentRoot().findViewById(R.id.barcode_scanner);
    }
}
