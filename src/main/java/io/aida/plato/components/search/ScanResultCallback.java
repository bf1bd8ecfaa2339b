/*
 * Receives decoded barcodes and acts on the first new, non-null text. It stores the text on the
 * activity, beeps and vibrates, then finishes the activity with RESULT_OK and the text under the
 * extra key "data". The activity is reached through the permission listener that created this
 * callback.
 */
package io.aida.plato.components.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

class ScanResultCallback implements BarcodeCallback {

    final CameraPermissionListener owner;

    ScanResultCallback(CameraPermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Repeated decodes of the same text are ignored, so a code seen continuously does not
        // produce a second result.
        if (result.getText() != null && !result.getText().equals(owner.activity.scannedResult)) {
            owner.activity.scannedResult = result.getText();
            owner.activity.scanHelper.playBeepSoundAndVibrate();
            Bundle extras = new Bundle();
            extras.putString("data", owner.activity.scannedResult);
            Intent returnData = new Intent();
            returnData.putExtras(extras);
            owner.activity.setResult(Activity.RESULT_OK, returnData);
            owner.activity.finish();
        }
    }

    /**
     * Candidate points are ignored, so no feedback is drawn for partial detections.
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

}
